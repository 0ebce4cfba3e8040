/*
 * Tests the album screen (ImageListActivity) and its photo grid (ImageGridActivity). With no
 * gallery rows, the album lists no folders and its button cancels. With one photo in the gallery,
 * tapping the folder starts the grid. The grid refuses a pick while seven items are already in
 * ImageUtils.selected and closes without a result, after which the album cancels as well.
 */
package com.sellalio.app.special007.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.sellalio.app.special007.AppTests;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ImageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The album's rules: an empty gallery, the limit of seven photos, and leaving without a pick. */
@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    /**
     * Each test gets its own folder for the photos it writes, removed afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void anEmptyGalleryShowsNoFoldersAndCancelReturnsNothing() {
        // DeviceGallery is not installed in this test, so the album's gallery query finds no rows.
        ImageListActivity album = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        assertEquals(0, ((GridView) album.findViewById(R.id.grid)).getAdapter().getCount());
        album.findViewById(R.id.btn_ok).performClick();
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }

    @Test
    public void noMoreThanSevenPhotosAndCancellingTheGridClosesTheAlbum() throws Exception {
        // The provider is installed and the photo added before the album is built, so the album's
        // query during setup sees the one folder.
        DeviceGallery.install();
        DeviceGallery.addPhoto(new File(storage.getRoot(), "Camera"), 0xff000000);
        ImageListActivity album = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        ((GridView) album.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // This is the grid intent the album started for the tapped folder; it is also used to hand
        // the grid's result back below.
        Intent toGrid = shadowOf(album).getNextStartedActivity();
        // paths is emptied so the refused pick can be seen to add nothing, and seven items fill
        // the selection to its limit.
        ImageUtils.paths.clear();
        for (int i = 0; i < 7; i++) {
            ImageUtils.selected.add(new ImageItem());
        }
        // The finally block empties the shared static selection so later tests do not start with
        // seven items.
        try {
            ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toGrid).setup().get();
            GridView photos = (GridView) grid.findViewById(R.id.grid);
            // Gets the first cell from the adapter and clicks its image; this is the pick that
            // must be refused.
            photos.getAdapter().getView(0, null, photos).findViewById(R.id.image).performClick();
            AppTests.advance(0);
            assertEquals("最多选择7张", ShadowToast.getTextOfLatestToast());
            assertTrue(ImageUtils.paths.isEmpty());

            grid.findViewById(R.id.btn_ok).performClick();
            assertTrue(grid.isFinishing());
            // No result intent means the grid handed nothing back.
            assertNull(shadowOf(grid).getResultIntent());
        } finally {
            ImageUtils.selected.clear();
        }
        // Delivering the grid's cancel to the album makes the album finish with RESULT_CANCELED
        // too.
        shadowOf(album).receiveResult(toGrid, Activity.RESULT_CANCELED, null);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).getResultCode());
    }
}
