/*
 * Collects a search keyword and hands it back to the caller. The search button hides the keyboard
 * and, when the field has text, finishes with RESULT_OK and the text under the key "result", which
 * ProductListActivity takes as its keyword. Cancel hides the keyboard and finishes with
 * RESULT_CANCELED.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sellalio.app.special007.R;

public class SearchActivity extends Activity implements View.OnClickListener{

     private EditText searchInput;
     private void hideKeyboard(){
          // Any failure to hide the soft keyboard is ignored, so the button's own action still
          // runs.
          try{
               InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
               inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
          }catch(Exception ex){

          }
     }
     void initViews(){
          searchInput = (EditText) findViewById(R.id.search_input);
          findViewById(R.id.search_btn).setOnClickListener(this);
          findViewById(R.id.search_cancel_btn).setOnClickListener(this);
     }
     @Override
     public void onClick(View v) {
          switch (v.getId()){
               case R.id.search_btn:
                    hideKeyboard();
                    // An empty field keeps the screen open and returns nothing to the caller.
                    if(!TextUtils.isEmpty(searchInput.getText())){
                         Intent intent = new Intent();
                         Bundle bundle = new Bundle();
                         bundle.putString("result",searchInput.getText().toString() );
                         intent.putExtras(bundle);
                         setResult(RESULT_OK, intent);
                         finish();
                    }
                    break;
               case R.id.search_cancel_btn:
                    hideKeyboard();
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
          }
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_search);
          initViews();
     }
}
