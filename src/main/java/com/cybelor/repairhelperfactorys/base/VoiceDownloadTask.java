/*
 * Downloads one voice file in the background into the voices directory and reports the local path
 * to a Handler when done. The caller supplies the url, the handler and the what code. The file
 * name arrives as the single execute argument and is appended directly to the directory path, so
 * it must begin with a separator. A file that already exists is not fetched again. The result
 * reaches the caller only through the handler message, never through the task's return value.
 */
package com.cybelor.repairhelperfactorys.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VoiceDownloadTask extends AsyncTask
{
  private Handler handler = null;
  private String url = null;
  private int what = 0;

  @Override
  protected Object doInBackground(Object... params)
  {
    // The caller builds the varargs array as a String[], so this cast succeeds; only the first
    // element is used.
    return downloadFile((String[])params);
  }

  public VoiceDownloadTask(Handler handler, String url, int what)
  {
    this.handler = handler;
    this.url = url;
    this.what = what;
  }

  protected Long downloadFile(String... fileNames)
  {
    OutputStream output = null;
    InputStream input = null;
    try
    {
      input = ((HttpURLConnection)new URL(this.url).openConnection()).getInputStream();
      File dir = new File(StoragePaths.voicesDir);
      if (!dir.exists())
        dir.mkdirs();
      // A file that already exists is reused as it is, and its path is still reported.
      File file = new File(StoragePaths.voicesDir + fileNames[0]);
      // 文件已存在时不再重复写入
      if (!file.exists())
      {
        file.createNewFile();
        output = new FileOutputStream(file);
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1)
          output.write(buffer, 0, read);
        output.flush();
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // 写入中断时删除不完整的文件，下次重新下载，也不添加这条语音
      if (output != null)
      {
        new File(StoragePaths.voicesDir + fileNames[0]).delete();
        return null;
      }
    }
    finally
    {
      // Both streams are closed on every path, and close errors are only logged.
      try
      {
        if (output != null)
          output.close();
        if (input != null)
          input.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    String path = StoragePaths.voicesDir + fileNames[0];
    Message message = new Message();
    Bundle bundle = new Bundle();
    bundle.putString("response", path);
    message.setData(bundle);
    message.what = this.what;
    // Sent from the background thread; the handler delivers it on its own thread, which for
    // MutilmediaListView is the thread that built the view.
    this.handler.sendMessage(message);
    // Always null; callers learn the result only from the message.
    return null;
  }
}
