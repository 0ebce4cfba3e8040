/*
 * Tests the preview of picked photos held in ImageUtils' static lists. The picked helper creates
 * empty files under FileUtils.saveDir with matching bitmaps and sets paths and position; preview
 * opens the screen at a given page. Delete only removes the page from the pager. Confirm then
 * applies the change to ImageUtils and deletes the file, while back leaves ImageUtils as it was.
 * Deleting the only photo clears the selection and count and closes the screen.
 */
package com.sellalio.app.special007.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The preview of picked photos: delete the page shown, confirm (kept in ImageUtils) or go back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Replaces ImageUtils.bitmaps and paths with fresh lists holding one empty file and one 8×8
     * bitmap per name, sets position to the number of names, and returns the paths.
     */
    private static List<String> picked(String... names) throws Exception {
        List<String> paths = new ArrayList<String>();
        ImageUtils.bitmaps = new ArrayList<Bitmap>();
        for (String name : names) {
            File file = new File(FileUtils.saveDir + name + ".JPEG");
            file.getParentFile().mkdirs();
            file.createNewFile();
            paths.add(file.getPath());
            ImageUtils.bitmaps.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        // ImageUtils gets its own copy, so the returned list keeps the original order even after
        // the screen changes ImageUtils.paths.
        ImageUtils.paths = new ArrayList<String>(paths);
        ImageUtils.position = names.length;
        return paths;
    }

    private static PhotoActivity preview(int page) {
        // The "ID" extra is the page shown first, counting from 0.
        Intent intent = new Intent(AppTests.app(), PhotoActivity.class).putExtra("ID", page);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    @Test
    public void deleteThenConfirmKeepsTheOtherPhotosAndRemovesTheDeletedFile() throws Exception {
        List<String> paths = picked("p0", "p1", "p2");
        // The third bitmap is kept to check that it moves to index 1 once page 1 is removed.
        Bitmap kept = ImageUtils.bitmaps.get(2);
        PhotoActivity photos = preview(1);
        assertEquals(3, ((ViewPager) photos.findViewById(R.id.photo_viewpager)).getAdapter().getCount());

        photos.findViewById(R.id.photo_delete).performClick();
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.photo_viewpager)).getAdapter().getCount());
        // Before confirm, the delete has changed only the pager: ImageUtils still has three paths
        // and the file still exists.
        assertEquals(3, ImageUtils.paths.size());
        assertTrue(new File(paths.get(1)).exists());

        photos.findViewById(R.id.photo_confirm).performClick();
        assertTrue(photos.isFinishing());
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), ImageUtils.paths);
        assertEquals(kept, ImageUtils.bitmaps.get(1));
        // position follows the new count: three photos minus one deleted gives 2.
        assertEquals(2, ImageUtils.position);
        assertFalse(new File(paths.get(1)).exists());
    }

    @Test
    public void backKeepsEverythingAndDeletingTheLastPhotoEndsTheSelection() throws Exception {
        List<String> paths = picked("q0", "q1");
        PhotoActivity photos = preview(0);
        photos.findViewById(R.id.photo_delete).performClick();
        photos.findViewById(R.id.photo_back).performClick();
        assertTrue(photos.isFinishing());
        // Back after a delete leaves the original paths, so the delete is discarded.
        assertEquals(paths, ImageUtils.paths);

        // With one photo, one selected item and count 1, deleting the only page must finish the
        // screen and reset both selected and count.
        picked("q2");
        ImageUtils.selected.add(new ImageItem());
        ImageUtils.count = 1;
        photos = preview(0);
        photos.findViewById(R.id.photo_delete).performClick();
        assertTrue(photos.isFinishing());
        assertTrue(ImageUtils.selected.isEmpty());
        assertEquals(0, ImageUtils.count);
    }
}
