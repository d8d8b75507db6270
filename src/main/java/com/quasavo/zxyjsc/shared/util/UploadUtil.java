/*
 * Lets the user choose an image, then reads the chosen content fully into memory. It posts the
 * bytes as a multipart form to IUserService.uploadImage, and the given listener gets the server's
 * answer.
 */
package com.quasavo.zxyjsc.shared.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.common.io.ByteStreams;
import com.quasavo.zxyjsc.shared.basic.BaseRequestListener;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IUserService;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Picks an image from the device's images and uploads it; the server answers with its URL. */
public class UploadUtil {

  public static void pickImage(Activity activity, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");
    // The choice returns to the activity's onActivityResult under requestCode; the caller passes
    // its Uri on to uploadImage.
    activity.startActivityForResult(intent, requestCode);
  }

  public static void uploadImage(Activity activity, Uri uri, BaseRequestListener<String> listener) {
    byte[] bytes;
    try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
      bytes = ByteStreams.toByteArray(in);
    } catch (IOException | NullPointerException e) {
      ToastUtil.error("图片读取失败");
      return;
    }
    // The part is always named "file" with filename image.png, whatever the image's real type.
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image.png",
        RequestBody.create(MediaType.parse("image/*"), bytes));
    IUserService service = ServiceManager.getInstance().createService(IUserService.class);
    APIManager.startRequest(service.uploadImage(part), listener);
  }
}
