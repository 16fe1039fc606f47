/*
 * Scrolling tab strip that, on each page selection, tells an optional TabChangeListener, starts a
 * not-yet-started Thread stored at that index in a controller list, then runs the parent's
 * handling.
 */
package aero.developer.iTravel.foo.customView.pagerView;

import aero.developer.iTravel.foo.interfaces.TabChangeListener;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class SortTabsView extends ScrollingTabsView{
	
	private List<Object> Controlers = new ArrayList<Object>();
	private TabChangeListener tcl;

	public SortTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	public SortTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SortTabsView(Context context) {
		super(context);
	}


	public void setChangeListener(TabChangeListener TCL){
		tcl=TCL;
	}

	@Override
	public void onPageSelected(int position) {
		
    	if(tcl!=null)tcl.TabChanged(position);

    	// Indices past the list end and entries that are not Threads are ignored.
    	if(position<Controlers.size()){
			Object _Control = Controlers.get(position);
	        if(_Control != null){
		        // only a thread that was never started may be started
		        if (_Control instanceof Thread && ((Thread) _Control).getState() == Thread.State.NEW){
		        		((Thread) _Control).start();
		        }
	        }
    	}
		super.onPageSelected(position);
	}
	
	public void setControlers(List<Object> controlers){
		// Keeps the caller's list itself, so later changes to it are seen here.
		Controlers = controlers;
	}
	
	
	public List<Object> getControlers(){
		return Controlers;
	}
	
	
	public void CheckTabChangeCallback(TabChangeListener tabChange, int Tabindex){
		
		tabChange.TabChanged(Tabindex);
	}
	
	public int TabChangedCall(TabChangeListener e, int i){
		// Returns the index unchanged; the listener is not called.
		return i;
		
	}
}
