/*
 * Shows an order list popup as wide as the parent and as tall as PhoneUtil.getDMHeight less 45 dp
 * converted by PhoneUtil.dip2px. After construction, setData builds a PopupDingCanListAdapter over
 * the list and turns its count changes into calls on the PopChangeDingCanItem given to
 * setCallBack. A count of zero removes the row, reports deleteItem and closes the window once no
 * rows remain; any other count reports selectItem. The close view and presses outside the content
 * area also close the window.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrirex.adapter.PopupDingCanListAdapter;
import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class PopupWindowDingCan extends PopupWindow implements View.OnClickListener{

	private Activity context;
	private View mPaneView,mLayoutContent;
	private PopupDingCanListAdapter adapter;
	//状态栏高度
	private int statusBarHeight;
	private ImageView close;
	private ListView listView;
	private List<CaiPinStruct> list ;
	
    public PopupWindowDingCan(Activity context) {
        super(context);
        this.context=context;
        init();
    }
    
    public void setCallBack(PopChangeDingCanItem popChangeDingCanItem){
    	this.popChangeDingCanItem = popChangeDingCanItem;
    }
    
	/**
	 * Optional: every use checks it for null, so callbacks are skipped until setCallBack is
	 * called.
	 */
	private PopChangeDingCanItem popChangeDingCanItem;
	
    public interface PopChangeDingCanItem{
    	/**
    	 * Receives the raw screen coordinates of a press above or below the content area.
    	 */
    	void clickLocaion(float px,float py);
    	
    	/**
    	 * Called with the id of a row whose count reached zero, after that row was removed from
    	 * the adapter.
    	 */
    	void deleteItem(String id);
    	
    	/**
    	 * Called with the row's item; the second argument carries the new count.
    	 */
    	void selectItem(CaiPinStruct struct,int pos);
    }
    
    
    private void init(){

    	 LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         mPaneView = inflater.inflate(R.layout.popup_dingcan, null);
         mLayoutContent = mPaneView.findViewById(R.id.content_ll);
         
         close = (ImageView) mPaneView.findViewById(R.id.close);
         listView = (ListView) mPaneView.findViewById(R.id.channel_list);
         // Read once here; stays 0 when the platform has no status_bar_height dimension.
         statusBarHeight = getStatusBarHeight();
         
         close.setOnClickListener(this);
         
         this.setContentView(mPaneView);
         this.setWidth(LayoutParams.FILL_PARENT);
         this.setHeight(PhoneUtil.getDMHeight(context)-PhoneUtil.dip2px(context, 45));
         
         this.setFocusable(true);
         // The window does not close itself on outside touches; the interceptor below decides
         // where a press closes it.
         this.setOutsideTouchable(false);
         // 实例化一个ColorDrawable颜色为半透明
         ColorDrawable dw = new ColorDrawable(0x70000000);
         // 设置弹出窗体的背景
         this.setBackgroundDrawable(dw);
         // Compares the press in the popup's own coordinates with mLayoutContent's top, bottom,
         // left and right. A press above or below is reported, in screen coordinates, through
         // clickLocaion before closing. A press left or right closes without a report. Returning
         // false lets the window still handle the event.
         this.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					LogUtils.e(event.getRawX()+":"+event.getRawY());
					if(event.getY()<mLayoutContent.getTop() || event.getY()>mLayoutContent.getBottom()){
						if(popChangeDingCanItem!=null){
							popChangeDingCanItem.clickLocaion(event.getRawX(), event.getRawY());
						}
						dismiss();
					}else if(event.getX()<mLayoutContent.getLeft() || event.getX()>mLayoutContent.getRight()){
						dismiss();
					}
					break;
				}
				return false;
			}
		});
    }
    
    public void setData(List<CaiPinStruct> list){
    	this.list = list;
    	// Each call builds a fresh adapter that replaces any earlier one.
    	adapter = new PopupDingCanListAdapter(list, context, new PopupDingCanListAdapter.PopupChangeItem() {
			
			@Override
			public void selectItem(int postion, int cout) {
				LogUtils.e("pop select: "+postion+",count: "+cout);
				// A count of zero means the row is gone; its id is read before removeData, because
				// afterwards the position no longer points at that item.
				if(cout==0){
					String id=adapter.getItem(postion).getId();
					adapter.removeData(postion);
					if(null!=popChangeDingCanItem)
						popChangeDingCanItem.deleteItem(id);
					// Closes the window once the last row has been removed.
					if(adapter.getCount()==0){
						dismiss();
					}
				}else{
					if(null!=popChangeDingCanItem)
						popChangeDingCanItem.selectItem(adapter.getItem(postion), cout);
				}
			}
		});
    	listView.setAdapter(adapter);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			dismiss();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 获取状态栏高度
	 * @return statusBarHeight
	 */
	private int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform status bar dimension by name; an id of 0 means it was not found,
		// and the result stays 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
