/*
 * Shows one picture and its caption at a time, stepped with previous and next buttons, above a
 * banner ad. The position lives in two resource ids, stringIndex and picIndex, which always move
 * by one together, so the caption ids and picture ids must be consecutive and aligned. The share
 * and open menu items first save the shown picture through GetSDFile and PictureOption, then read
 * that saved file.
 */
package calnovia.he.hui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wooboo.adlib_android.WoobooAdView;

import java.io.IOException;

public class MainActivity extends Activity {
	
private Button prevButton = null;
private Button nextButton = null;
private TextView txtView = null;
private ImageView picvView = null;
int order = 1;
/**
 * Current caption id; the click handler keeps it between pict1 and pictxt50.
 */
int stringIndex =R.string.pict1;
/**
 * Current picture id, starting at o1 and changed in the same step as stringIndex, so the drawable
 * ids must follow the caption ids' order.
 */
int picIndex=R.drawable.o1;
private LinearLayout linear = null;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // This has to come before setContentView, because window features cannot be requested once
        // content has been added.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        
        setContentView(R.layout.main);   
        WoobooAdView ad = new WoobooAdView(this, Color.BLACK, Color.WHITE, false, 60,null);
        ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ad.setLayoutParams(params);
        
        linear = findViewById(R.id.guangao);
        linear.addView(ad);

        prevButton = findViewById(R.id.prverbtn);
        nextButton = findViewById(R.id.nextbtn);
        txtView = findViewById(R.id.txtinfo);
        picvView = findViewById(R.id.picview);
        
        prevButton.setBackgroundResource(R.drawable.prevbuttone);//预先设置此按钮不可用状态的图片；
        prevButton.setOnClickListener(clickButtonListener);
        nextButton.setOnClickListener(clickButtonListener);
        
        prevButton.setEnabled(false);//设置第一次进入时上一个按扭不能用；
    }

    /**
     * One listener serves both buttons, switching on view id, and each step shows the neighbouring
     * id before moving the indices. Example: at pict1+1, Previous shows pict1, lowers both
     * indices, then disables itself and shows the error2 toast.
     */
    private View.OnClickListener clickButtonListener = new View.OnClickListener() 
    {
    	public void onClick(View v) 
    	{
    		switch(v.getId())
    		{
    		case R.id.prverbtn:
    			if(stringIndex>R.string.pict1){
    			  nextButton.setEnabled(true);//使下一个按钮可用
    			  nextButton.setBackgroundResource(R.drawable.nextbutton);//设置nextButton可用状态的图片
    			  prevButton.setBackgroundResource(R.drawable.prevbutton);//设置prverbtn可用状态的图片
    			  txtView.setText(stringIndex-1);
    			  picvView.setImageResource(picIndex-1);
    			  stringIndex--;
    			  picIndex--;
    			  if(stringIndex==R.string.pict1){//某一图片文字信息为最小时
    			    prevButton.setBackgroundResource(R.drawable.prevbuttone);
    			    prevButton.setEnabled(false);
    			    Toast.makeText(MainActivity.this, R.string.error2, Toast.LENGTH_SHORT).show();
    			  }
    			}
	       	    break;
    		case R.id.nextbtn:
    			if(stringIndex<R.string.pictxt50){
    			  prevButton.setEnabled(true);
    			  prevButton.setBackgroundResource(R.drawable.prevbutton);
    			  txtView.setText(stringIndex+1);
    			  picvView.setImageResource(picIndex+1);
    			  stringIndex++;
    			  picIndex++;
    			}
    			// Checked after the step, so the click that reaches pictxt50 also swaps Next to
    			// its disabled image, shows the toast and disables it.
    			if(stringIndex==R.string.pictxt50){//某一图片文字信息为最大时
  			      nextButton.setBackgroundResource(R.drawable.nextbuttone);
  			      Toast.makeText(MainActivity.this, R.string.error1, Toast.LENGTH_SHORT).show();
  			      nextButton.setEnabled(false);
  		        }
    			break;
    		}
    	}
    };
  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
    	menu.addSubMenu(1,1,0,R.string.fengxiang).setIcon(R.drawable.ic_menu_share);
    	menu.addSubMenu(1,2,0,R.string.openpic).setIcon(R.drawable.ic_menu_gallery);
    	menu.addSubMenu(1,3,0,R.string.exit).setIcon(R.drawable.ic_menu_directions);
		menu.addSubMenu(1,4,0,R.string.about).setIcon(R.drawable.ic_menu_help);
    	return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
       switch(item.getItemId())
       {
       case 1:
    	   // Shares only if the current picture was written; the stream extra points at the file
    	   // PictureOption writes, and the caption becomes the message body.
    	   if (!GetSDFile()) break;
    	   Intent intent = new Intent(Intent.ACTION_SEND);  
		   intent.setClassName("com.android.mms","com.android.mms.ui.ComposeMessageActivity");  
		   intent.putExtra("subject", "哇！神奇的图片，你见过吗？");  
		   intent.putExtra("sms_body", txtView.getText().toString());  
		   intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/WonderPic/Wonder.jpg"));
		   intent.setType("image/jpeg");  
		   startActivity(intent);
           break;
        case 2:
        	if (!GetSDFile()) break;
			Intent intent2 = new Intent();
			intent2.setClass(this, ShowPicture.class);  
			startActivity(intent2);
	        break;
	    case 3:
	        super.finish();
	        break;
	    case 4:
	        AlertDialog.Builder mydDialog = new AlertDialog.Builder(this);
	        mydDialog.setMessage(R.string.abouttxt);//about text
	        mydDialog.setTitle(R.string.about);// show title
	        mydDialog.setPositiveButton("OK",null); //ok
	        mydDialog.show();                //show dialog
	        break;
        }
        // Delegates to the superclass for every item, handled or not, and returns its result.
        return super.onOptionsItemSelected(item);
     }
    
	/**
	 * Enables the drawing cache so PictureOption's constructor can read a bitmap from the view,
	 * and turns it off in finally whether or not the save succeeds. On IOException it shows a
	 * toast and returns false, so share and open do nothing.
	 */
	private boolean GetSDFile(){//将当前显示的图片保存到SD卡
	  picvView.setDrawingCacheEnabled(true);
	  PictureOption picOpen =
		  new PictureOption(picvView);
        try {   
        	picOpen.GetPicFile();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
			return false;
		} finally {
       picvView.setDrawingCacheEnabled(false);
		}
		return true;
	}
}
