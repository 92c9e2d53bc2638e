/*
 * Full-screen activity that decodes Wonder.jpg from the WonderPic folder on external storage and
 * shows it in one ImageView. It depends on MainActivity having saved that file first.
 */
package calnovia.he.hui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ShowPicture extends Activity {
	
	private ImageView imageView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        
//        全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.showpic); 
        imageView = findViewById(R.id.showpic);
         // decodeFile returns null for a missing or unreadable file, which leaves the view empty.
         Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/WonderPic/Wonder.jpg");
         imageView.setImageBitmap(bitmap);
    }
}
