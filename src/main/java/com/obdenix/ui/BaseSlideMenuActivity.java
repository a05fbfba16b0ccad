/*
 * Hosts the slide-menu layout for fragment screens, starts Baidu push when the app is not yet
 * bound, and scans installed packages on a background thread. onContentChanged captures the
 * SlideMenu once setContentView has run, after which setSlideRole can inflate a layout into it.
 * The scan splits packages into user, system and map lists; only the map list is static and
 * public, so other code can read it once the scan fills it. setTags and deleteTags prompt for
 * comma-separated tags and pass them to PushManager.
 */
package com.obdenix.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.obdenix.R;
import com.obdenix.slidemenu.SlideMenu;
import com.obdenix.util.Utils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseSlideMenuActivity extends FragmentActivity {

	private SlideMenu mSlideMenu;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.layout_slidemenu);
	    // The scan runs off the main thread; SeachThread is passed as a Runnable, so only its run
	    // method executes on the new thread.
	    new Thread(new SeachThread()).start();
	    //初始化百度推送sdk
    	if(!Utils.hasBind(getApplicationContext())){
    		// Push is started with the api_key meta-data value only when Utils.hasBind reports
    		// false.
    		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY,  
					Utils.getMetaValue(this, "api_key"));
    	} 
	}
	
	/**
	 * 统计代码
	 */
	@Override  
	protected void onResume() {  
	   super.onResume();  
	  TCAgent.onResume(this);
	}  
	  
	/**
	 * 统计代码
	 */
	@Override  
	protected void onPause() {  
	   super.onPause();  
	   TCAgent.onPause(this);
	}  
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// onContentChanged fires when setContentView sets the layout, so mSlideMenu is ready
		// before subclasses call setSlideRole.
		mSlideMenu = (SlideMenu) findViewById(R.id.slideMenu);
	}
	
	/**
	 * 设置侧滑菜单角色功能界面
	 */
	public void setSlideRole(int res) {
		// With no slideMenu in the layout nothing is inflated; otherwise the layout is attached as
		// a child of the menu.
		if (mSlideMenu != null) {
			getLayoutInflater().inflate(res, mSlideMenu, true);
		}
	}
	
	/**
	 * 更新页面数据
	 */
	public void updateCenterView() {
		
	}
	
	public SlideMenu getSlideMenu() {
		return mSlideMenu;
	}
	
	@SuppressWarnings("unused")
	private void deleteTags(){
		// 删除 Tag
		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		final EditText textviewGid = new EditText(this);
		textviewGid.setHint("请输入多个标签，以英文逗号隔开");
		mLayout.addView(textviewGid);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(mLayout);
		builder.setPositiveButton("删除标签",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						List<String> tags = Utils.getTagsList(textviewGid.getText().toString());
						PushManager.delTags(getApplicationContext(), tags);
					}
				});
		builder.show();
	}
	
	/**
	 * Same prompt as deleteTags, but the tags that Utils.getTagsList splits from the text are set
	 * rather than removed.
	 */
	private void setTags() {
		// 设置 Tag
		LinearLayout mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		final EditText textviewGid = new EditText(this);
		textviewGid.setHint("请输入多个标签，以英文逗号隔开");
		mLayout.addView(textviewGid);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(mLayout);
		builder.setPositiveButton("设置标签", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				List<String> tags = Utils.getTagsList(textviewGid
						.getText().toString());
				PushManager.setTags(getApplicationContext(), tags);
			}
		});
		builder.show();
	}
	
	private List<PackageInfo> allPackageInfos;//所有程序的PackageInfos
    private List<PackageInfo> userPackageInfos;//用户程序的PackageInfos
    private List<PackageInfo> sysPackageInfos;//系统程序的PackageInfos
    /**
     * Stays null until a scan has started; each scan replaces it with a new empty list and fills
     * it as the loop runs.
     */
    public static List<PackageInfo> mapsPackageInfos;//地图程序
    
    private class SeachThread extends Thread{
		@Override
		public void run() {
			allPackageInfos = getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES |PackageManager.GET_ACTIVITIES);   
	        userPackageInfos = new ArrayList<PackageInfo>();
	        sysPackageInfos = new ArrayList<PackageInfo>();
	        mapsPackageInfos = new ArrayList<PackageInfo>();
	       for (int i=0;i<allPackageInfos.size();i++)   
	       {   
	            PackageInfo temp = allPackageInfos.get(i);   
	            ApplicationInfo appInfo = temp.applicationInfo;   
	            PackageManager pManager = getPackageManager(); 
	            @SuppressWarnings("unused")
				Drawable icon = pManager.getApplicationIcon(temp.applicationInfo);
	            String name = pManager.getApplicationLabel(temp.applicationInfo).toString();
	            String packagename = temp.packageName;
	            
	            // A package counts as a map app when its name contains Map or map, except
	            // com.baidu.map.location; for example com.example.maps matches. It is still also
	            // put in the user or system list below.
	            if( (packagename.contains("Map") || packagename.contains("map")) && !"com.baidu.map.location".equals(temp.packageName) ){
	            	mapsPackageInfos.add(temp);
	            }
	            // User apps carry neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP; an updated
	            // system app therefore lands in the system list.
	            if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 )
	            {  
	                userPackageInfos.add(temp);
	            }
	            else
	            {   
	                sysPackageInfos.add(temp);
	            }
	       }
		}
	}
}
