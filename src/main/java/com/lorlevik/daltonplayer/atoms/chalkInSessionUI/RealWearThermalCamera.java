package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java9.util.concurrent.CompletableFuture;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Launches the device camera in thermal mode and hands the saved picture back through a future.
 */
public class RealWearThermalCamera {
    // This is the key used with ActivityResultRegistry to register an activity result contract.
    private final String ACTIVITY_RESULT_REGISTRATION_KEY =
            RealWearThermalCamera.class.getSimpleName();

    private final ComponentActivity mActivity;
    private ActivityResultLauncher<Uri> mTakePhotoLauncher;

    RealWearThermalCamera(final ComponentActivity activity) {
        mActivity = activity;
    }

    /**
     * This method generates a unique URI that is suitable to store
     * a RealWear thermal camera photo.
     */
    private static Uri generateThermalPhotoUri(final Activity activity) {
        String photoCollection = Environment.DIRECTORY_DCIM;

        ContentValues newThermalPhotoDetails = new ContentValues();
        newThermalPhotoDetails.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        newThermalPhotoDetails.put(MediaStore.Images.Media.RELATIVE_PATH, photoCollection);
        // The name comes from the current time in milliseconds, e.g. thermal_photo_123456.jpg. Two
        // calls in the same millisecond get the same display name.
        String thermalPhotoBasename = String.format("thermal_photo_%d.jpg", System.currentTimeMillis());
        newThermalPhotoDetails.put(MediaStore.Images.Media.DISPLAY_NAME, thermalPhotoBasename);

        // insert can return null when the store does not create the row. That null would then be
        // passed to launch.
        Uri newThermalPhotoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                newThermalPhotoDetails);
        return newThermalPhotoUri;
    }

    /**
     * Utility method to convert a Bitmap into a byte array.
     *
     * @param bitmap The Bitmap to be converted
     * @return Bitmap as a byte array
     */
    public static byte[] toBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Output holds 3 bytes per pixel in R, G, B order, and alpha is dropped. A 2x2 bitmap
        // gives 12 bytes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 3];
        for (int x = 0; x < pixels.length; x++) {
            int color = pixels[x];
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            bytes[x * 3] = (byte) red;
            bytes[x * 3 + 1] = (byte) green;
            bytes[x * 3 + 2] = (byte) blue;
        }
        return bytes;
    }

    /**
     * This method will start the Photo thermal mode. A URI will be generated for the thermal image
     * to be saved to.
     *
     * @return A `Future` whose value can be:
     * - The captured thermal picture as a Bitmap when successful.
     * - A `Throwable` if capture fails.
     */
    public CompletableFuture<Bitmap> takePhoto() {
        // The captured picture, or the reason of failure, is delivered through this future.
        CompletableFuture<Bitmap> thermalPictureFuture = new CompletableFuture<>();

        Uri uri = generateThermalPhotoUri(mActivity);
        // Each call registers under its own key. The launcher of this call is kept so the callback
        // below can reach it.
        AtomicReference<ActivityResultLauncher<Uri>> launcherRef = new AtomicReference<>();
        mTakePhotoLauncher = mActivity.getActivityResultRegistry().register(
                ACTIVITY_RESULT_REGISTRATION_KEY + uri,
                new TakeThermalPictureActivityResultContract(),
                // This code will be executed after the thermal image has been taken
                // and saved to the destination URI generated above.
                result -> {
                    launcherRef.get().unregister();

                    if (result) {
                        Bitmap bitmap = null;
                        try {
                            // The bitmap is read before the row at uri is deleted. If getBitmap
                            // throws, the row is deleted in the catch below.
                            bitmap = MediaStore.Images.Media.getBitmap(mActivity.getContentResolver(), uri);
                            thermalPictureFuture.complete(bitmap);
                            mActivity.getContentResolver().delete(uri, null, null);
                        } catch (Exception ex) {
                            thermalPictureFuture.completeExceptionally(ex);
                            if (uri != null && bitmap == null) mActivity.getContentResolver().delete(uri, null, null);
                        }
                    } else {
                        // With no result, nothing is read and the media entry created above is
                        // deleted.
                        thermalPictureFuture.completeExceptionally(new Throwable("Failed: no thermal photo saved to uri."));
                        if (uri != null) mActivity.getContentResolver().delete(uri, null, null);
                    }
                });
        launcherRef.set(mTakePhotoLauncher);
        mTakePhotoLauncher.launch(uri);
        return thermalPictureFuture;
    }

    private class TakeThermalPictureActivityResultContract extends ActivityResultContracts.TakePicture {
        @Override
        public Intent createIntent(Context context, Uri input) {
            // Starts from the base contract's intent and only adds the mode extra.
            Intent intent = super.createIntent(context, input);

            // The rw_camera_mode extra selects the thermal camera.
            intent.putExtra("rw_camera_mode", "thermal");

            return intent;
        }
    }
}
