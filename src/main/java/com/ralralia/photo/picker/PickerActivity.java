package com.ralralia.photo.picker;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.torrorex.photo.module.picker.R;
import com.torrorex.photo.module.reflection.util.MediaSaver;
import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.app.BaseActionBar;
import com.ralralia.photo.app.GalleryActionBar;
import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.catalog.AlbumConfigs;
import com.ralralia.photo.catalog.AlbumView;
import com.ralralia.photo.catalog.MediaSet;
import com.ralralia.photo.catalog.PickerBottomControls;
import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.data.Path;
import com.ralralia.photo.ui.ControlsBar;
import com.ralralia.photo.ui.SelectionManager;
import com.ralralia.photo.ui.SlotView;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker's screen: the device's photos in a grid, the album bar on top and the camera and OK
 * bar below. In PICKER_SINGLEPATH a tap returns the photo's file path in the extra "path"; in the
 * list modes taps select photos and OK returns their paths in the extra "paths". The camera's
 * photo comes back in "path"; back returns RESULT_CANCELED.
 */
public class PickerActivity extends AbstractGalleryActivity implements SlotView.Listener,
        ControlsBar.ControlsHost, BaseActionBar.ActionItemListener {
    private static final int REQUEST_CAMERA = 1;
    private final SelectionManager selectionManager = new SelectionManager();
    private GalleryApp app;
    private MediaSet mediaSet;
    private SlotView slotView;
    private AlbumView albumView;
    private String cameraImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_main);
        app = (GalleryApp) getApplication();
        AlbumConfigs.AlbumConfig config = AlbumConfigs.AlbumConfig.getInstance(this);
        slotView = new SlotView(this, config.spec);
        albumView = new AlbumView(this, slotView, selectionManager, config.backgroundColor);
        slotView.setSlotRenderer(albumView);
        slotView.setListener(this);
        getGLRoot().setContentPane(slotView);
        mediaSet = new MediaSet(app);
        albumView.setMediaSet(mediaSet);
        if (PickerModel.getInstance().getPickerMode() != PickerTypes.PickerMode.PICKER_SINGLEPATH) {
            selectionManager.enterSelectionMode();
            albumView.updateSelectionState();
        }
        new GalleryActionBar(this, null).showAlbumBar(0, null, this);
        new PickerBottomControls(this, this, (RelativeLayout) findViewById(R.id.layout_picker_root));
    }

    @Override
    protected void onResume() {
        super.onResume();
        albumView.resumeLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        albumView.pauseLoading();
    }

    @Override
    public void onSingleTapUp(int index) {
        ImageItem item = (ImageItem) mediaSet.getItems(index, 1).get(0);
        if (selectionManager.isSelectionMode()) {
            selectionManager.toggle(item.getPath());
            slotView.requestRender();
        } else {
            finishWith(new Intent().putExtra("path", item.getFilePath()));
        }
    }

    @Override
    public void onActionClick(int action) {
        if (action == 9989) {
            launchCamera();
        } else if (action == 9990) {
            ArrayList<String> paths = new ArrayList<>();
            for (Path path : selectionManager.getSelected())
                paths.add(((ImageItem) app.getDataManager().peekMediaEntry(path)).getFilePath());
            finishWith(new Intent().putStringArrayListExtra("paths", paths));
        }
    }

    // as HomeActivity's camera: the camera app writes a new JPEG under the app's photo folder
    private void launchCamera() {
        File dir = new File(MediaSaver.getExternalStoragePath() + "/photoapp/reflection/photo");
        dir.mkdirs();
        cameraImagePath = new File(dir, MediaSaver.generateFileName() + ".jpg").getAbsolutePath();
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.DATA, cameraImagePath);
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK)
            finishWith(new Intent().putExtra("path", cameraImagePath));
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBack() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onAction(int action) {
    }

    @Override
    public void onOpenPage(int page) {
    }

    @Override
    public void onSelectAll(int state) {
    }
}
