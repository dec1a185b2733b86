/*
 * Full-screen camera preview with a capture button centered at the bottom. A taken photo is
 * decoded into the shared MyApplication.currentBitmap, and the detect screen is started in place
 * of this one. The camera is opened in onResume, only when the permission is held, and released in
 * onPause, so it exists only while the screen is in the foreground. startPreview is tried from
 * both onResume and surfaceCreated because either may run first; a failure is caught and printed.
 */
package com.welroza.fast.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.welroza.fast.scanner.model.MyApplication;

public class CameraPreviewActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback, Camera.PictureCallback {
	private Camera camera;
	private SurfaceHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only asks for the permission; the result is not handled here, so the camera opens on a
		// later onResume once its permission check passes.
		if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
		FrameLayout layout = new FrameLayout(this);
		SurfaceView preview = new SurfaceView(this);
		holder = preview.getHolder();
		holder.addCallback(this);
		layout.addView(preview);
		Button capture = new Button(this);
		capture.setText(R.string.capture);
		capture.setOnClickListener(this);
		layout.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			camera = Camera.open();
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the field after release keeps onClick and surfaceCreated from touching a
		// released camera.
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Covers the case where the camera opened before the surface existed, so the earlier
		// setPreviewDisplay attempt had no surface.
		if (camera != null)
			startPreview();
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

	public void onClick(View view) {
		// With no open camera, for example before the permission is granted, a click does nothing.
		if (camera != null)
			camera.takePicture(null, null, this);
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		// The bitmap is handed over through a static field rather than the intent; finish removes
		// this screen, so going back from the detect screen skips it.
		MyApplication.currentBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		startActivity(new Intent(this, DetectPDFActivity.class));
		finish();
	}
}
