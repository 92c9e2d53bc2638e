/*
 * Writes the bitmap taken from an ImageView's drawing cache as a JPEG to a WonderPic folder on
 * external storage. The constructor captures the bitmap and path, and GetPicFile saves it as
 * Wonder.jpg, so the view's cache must be enabled before construction.
 */
package calnovia.he.hui;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureOption {
 private String SDPATH;
 private Bitmap bitmap;
 public PictureOption(ImageView imageView){//构造函数初始化 bitmap;
   this.SDPATH = Environment.getExternalStorageDirectory() + "/WonderPic/"; 
   this.bitmap =imageView.getDrawingCache();
 }
 public void GetPicFile() throws IOException{  
   saveFile(this.bitmap,"Wonder.jpg");  
 } 
 public void saveFile(Bitmap bm, String filename) throws IOException {   
 File     dirFile     =     new     File(SDPATH);     
 //检测文件夹是否存在    
 if(!dirFile.exists()){    
 //如果不存在，那就建立这个文件夹   
   dirFile.mkdir();   
 }   
 File myCaptureFile = new File(SDPATH+ filename); 
 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));  
 try {
 // Quality 80 on the 0 to 100 JPEG scale.
 bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);  
 bos.flush();  
 } finally {
 // Closed in finally so the file is released even if compress or flush throws.
 bos.close();  
 }
 }  
  }
