/*
 * Section list adapter that draws the offline map screen from lists held by OfflineMapActivity.
 * Sections follow a fixed order: pending updates from mUpdateCityHolders if there are any, then
 * currentCityHolder as a single row if it is set, then cityList. getSectionCount, getSectionView,
 * getRowCount and getRowView each rebuild this layout from the same two checks, so they must
 * change together. Each row asks currentOfflineMapOptions for its title, size and progress. It
 * then shows download, progress, update or delete controls and tags the icons with a CityTaskState
 * for the activity's itemClickListener.
 */
package com.taltetec.parkingfs.ui.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;
import com.taltetec.parkingfs.util.ViewFinder;

import org.section.list.view.SectionListAdapter;

import java.util.Locale;

class OfflineMapListAdapter extends SectionListAdapter {
    /**
     * Owning activity. The adapter reads its lists, flags and string arrays on every bind and
     * keeps no state of its own.
     */
    final OfflineMapActivity offlineActivity;
    
    OfflineMapListAdapter ( OfflineMapActivity offlineActivity ) {
        this.offlineActivity = offlineActivity;
    }
    
    @Override
    public int getSectionCount ( ) {
        // num counts the title slots that go unused: 3 with neither updates nor a current city, 2
        // with only one of them, 1 with both. Example: two updates and a current city give num 1,
        // so a four-entry title array yields three sections.
        int j = this.offlineActivity.mUpdateCityHolders.size();
        int num = 0;
        if(this.offlineActivity.currentCityHolder == null){
        	num = j==0?3:2;
        }else{
        	num = j==0?2:1;
        }
       
        return this.offlineActivity.list_sectionTitles_strs.length-num;
        
    }
    
    @Override
    public int getSectionType ( int section ) {
        // All headers share one view type, and getRowType likewise returns 0 for every row.
        return 0;
    }
    
    @Override
    public int getRowHeight ( int section, int row ) {
        // Every row has the same fixed height from dimen_60, whatever its content.
        return this.offlineActivity.getResources().getDimensionPixelSize( R.dimen.dimen_60 );
    }
    
    @Override
    public View getSectionView ( View convertView, ViewGroup parent, int section ) {
        // Section views get the negative id -(section+2). A recycled view with another id is
        // inflated again, so views are never shared between sections.
        int j = -( section + 2 );
        // Example: section 0 gets id -2 and section 1 gets id -3.
        if ( ( convertView == null ) || ( j != convertView.getId() ) ) {
            convertView = View.inflate( offlineActivity, R.layout.offline_map_list_section_item_layout, null );
            convertView.setId( j );
        }
        TextView titleView = ( TextView ) ViewFinder.findView( convertView, R.id.offline_map_list_section_item_left_tv );
        TextView updateAllView = ( TextView ) ViewFinder.findView( convertView, R.id.offline_map_list_section_item_right_tv );
        // Title indices in list_sectionTitles_strs are 0 for the update section, 1 for the
        // update-all label, 2 for the current-city section and 3 for the city list. x shifts a
        // section number onto its title when earlier sections are absent.
        int x ;
        if(offlineActivity.mUpdateCityHolders.size() == 0){
        	// Example: with no updates and no current city, only the city list exists, at section
        	// 0, and it reads index 3.
        	x = this.offlineActivity.currentCityHolder == null?3:2;
       	 	titleView.setText( this.offlineActivity.list_sectionTitles_strs[x + section] );
       	 updateAllView.setVisibility( View.GONE );
       	 
        }else{
        	if(0 == section ){
        		x = 0;
                titleView.setText( this.offlineActivity.list_sectionTitles_strs[ x ] );
                // Index 1 supplies the text of the update-all label on the right of the update
                // header.
                updateAllView.setText( this.offlineActivity.list_sectionTitles_strs[( section + 1 )] );
                // The label stays hidden once isUpdateAll is set, and SectionMoreClickListener
                // also hides it on click.
                updateAllView.setVisibility( this.offlineActivity.isUpdateAll ? View.GONE : View.VISIBLE );
                // A new listener is attached on every bind and replaces any listener left on a
                // recycled header.
                updateAllView.setOnClickListener( new SectionMoreClickListener(this) );

        	}else{
        		 // Example: with updates and a current city, section 1 reads index 2 and section 2
        		 // reads index 3. Without a current city, section 1 reads index 3.
        		 x = this.offlineActivity.currentCityHolder == null?2:1;
            	 
            	 titleView.setText( this.offlineActivity.list_sectionTitles_strs[x + section] );
            	updateAllView.setVisibility( View.GONE );
        	}
        }
        return convertView;
    }
    
    @Override
    public View getRowView ( View convertView, ViewGroup parent, int section, int row ) {
        LogUtils.i( "---getRowView:section-" + section + ";row-" + row );
        // Row views get id section*10+row+1. This is always positive, so it stays distinct from
        // the negative section ids.
        int i = 1 + ( section * 10 + row );
        // Example: section 1, row 3 gets id 14. A recycled view with any other id is inflated
        // again.
        if ( ( convertView == null ) || ( i != convertView.getId() ) ) {
            convertView = View.inflate( this.offlineActivity, R.layout.tools_offline_map_list, null );
            convertView.setId( i );
        }
        TextView offmap_city_size = ( TextView ) ViewFinder.findView( convertView, R.id.offmap_city );
        TextView offmap_city_size1 = ( TextView ) ViewFinder.findView( convertView, R.id.offmap_city_size );
        TextView offline_process = ( TextView ) ViewFinder.findView( convertView, R.id.offline_process );
        ImageView city_remove = ( ImageView ) ViewFinder.findView( convertView, R.id.city_remove );
        ImageView city_pause = ( ImageView ) ViewFinder.findView( convertView, R.id.city_pause );
        ProgressBar offmap_city_progressBar = ( ProgressBar ) ViewFinder.findView( convertView, R.id.offmap_city_progressBar );

        // The update count also chooses which tip rules apply to finished rows further down.
        int all = this.offlineActivity.mUpdateCityHolders.size();
        LogUtils.i( "up_size:" + all );
        
        MapNaviManager.OfflineCityItem cityItem ;
        // Mirrors the section layout from getRowCount(): picks the item from the current city, the
        // update list, or cityList.
        if(all==0){
        	// 已下载
        	if(section == 0 && null!=this.offlineActivity.currentCityHolder){
        		cityItem = this.offlineActivity.currentCityHolder;
	        }else{
	            // With no updates, every section except the current-city one is the city list, so
	            // row indexes cityList.
	            cityItem = this.offlineActivity.cityList.get( row );
	        }
        }else{
        	if( 1 == section && null!=this.offlineActivity.currentCityHolder)  {
	        	//已下载
	         cityItem = this.offlineActivity.currentCityHolder;
	    	}else{
	    		if(section == 0){
	    			//更新
	    			cityItem = this.offlineActivity.mUpdateCityHolders.get( row );
	    		}else{
	    			// Sections after the current-city one index cityList, and row stays below the
	    			// cityList.size() reported by getRowCount.
	    			cityItem = this.offlineActivity.cityList.get( row );
	    		}
	    	}
        }
        // When findNearest returns an entry, that entry replaces cityItem and supplies every value
        // shown below. It is called twice with the same argument.
        if ( this.offlineActivity.currentOfflineMapOptions.findNearest( cityItem ) != null ) {
            cityItem = this.offlineActivity.currentOfflineMapOptions.findNearest( cityItem );
        }
        offmap_city_size.setText( this.offlineActivity.currentOfflineMapOptions.getTitle( cityItem ) );
        // The value from getColorResId goes through formatSize; for example, 2048 shows as (2K).
        offmap_city_size1.setText( "(" + formatSize( this.offlineActivity.currentOfflineMapOptions.getColorResId( cityItem ) ) + ")" );
            // ratio chooses the row state: -1 shows the download button, 100 the finished or
            // update state, and 0 upward otherwise a progress display. Values below -1 change none
            // of the status views.
            int ratio = this.offlineActivity.currentOfflineMapOptions.getTextResId( cityItem );
            LogUtils.i( "ratio:" + ratio );
            if ( -1 != ratio ) { //不为空
                if ( 100 == ratio ) {
                    // CityTaskState is an inner class of OfflineMapActivity, so it is created
                    // through the activity instance. paused 1 sends a click on the remove icon to
                    // showDownDelDialog.
                    OfflineMapActivity.CityTaskState cityTaskState=this.offlineActivity.new CityTaskState();
                    cityTaskState.cityHolder= cityItem;
                    cityTaskState.paused = 1;
                    if(all==0){
                      // Without updates, a finished row in section 0 becomes an update offer
                      // whenever current_city_isUpdate is set. Section 0 holds the current city if
                      // there is one, and the city list otherwise.
                      if(section==0 && this.offlineActivity.current_city_isUpdate){
                          String str=formatSize(this.offlineActivity.currentOfflineMapOptions.getPriority(cityItem));
                          offline_process.setText(this.offlineActivity.list_item_tips_strs[0]+str);  //有更新
                          offline_process.setVisibility( View.VISIBLE );
                          offline_process.setEnabled( true );
                          // downloading 0 makes the click run the network checks before the
                          // dialog. Finished rows with downloading 1 open the dialog without them.
                          cityTaskState.downloading = 0;
                      }else{
                          offline_process.setText(  this.offlineActivity.list_item_tips_strs[1]);
                          offline_process.setEnabled( false );
                          offmap_city_progressBar.setVisibility( View.GONE );
                          city_remove.setBackgroundResource( R.drawable.offline_map_delete );
                          city_pause.setVisibility( View.GONE );
                          cityTaskState.downloading = 1;
                      }
                    }
                    else{
                        LogUtils.i("current_city_isUpdate:"+this.offlineActivity.current_city_isUpdate);
                        // With pending updates, section 0 is the update list, so every finished
                        // row there is offered as an update.
                        if(section==0){
                            String str=formatSize(this.offlineActivity.currentOfflineMapOptions.getPriority(cityItem));
                            offline_process.setText(this.offlineActivity.list_item_tips_strs[0]+str);
                             offline_process.setVisibility( View.VISIBLE );
                             offline_process.setEnabled( true );
                             cityTaskState.downloading = 0;
                        }else if((1 == section )&& (null!=this.offlineActivity.currentCityHolder) && (this.offlineActivity.currentCityHolder.paused)){
                          String str=formatSize(this.offlineActivity.currentOfflineMapOptions.getPriority(cityItem));
                          offline_process.setText(this.offlineActivity.list_item_tips_strs[0]+str);  //有更新
                          offline_process.setVisibility( View.VISIBLE );
                          offline_process.setEnabled( true );
                          cityTaskState.downloading = 0;
                        }else {
                            offline_process.setText( this.offlineActivity.list_item_tips_strs[1] );
                            offline_process.setEnabled( false );
                            offmap_city_progressBar.setVisibility( View.GONE );
                            city_remove.setBackgroundResource( R.drawable.offline_map_delete );
                            city_pause.setVisibility( View.GONE );
                            cityTaskState.downloading = 1;
                        }    
                    }
                    city_remove.setTag( cityTaskState );
                    city_remove.setVisibility( View.VISIBLE );
                    city_remove.setOnClickListener( this.offlineActivity.itemClickListener );
                }else {
                    // ratio is shown both as text with a % sign and as the progress bar value.
                    // status from getSortIndex chooses the icons.
                    if(ratio>=0) {
                        int status = this.offlineActivity.currentOfflineMapOptions.getSortIndex(cityItem);
                        LogUtils.i("status:" + status);
                        String str;
                        // Java matches case labels by value, so status 3 reaches case 3 even
                        // though default is written before it. Every status other than 0 and 3
                        // falls to default.
                        switch (status) {
                            case 0:  //下载中
                                str = new StringBuilder(String.valueOf(String.valueOf(ratio)))
                                        .append("%").toString();
                                city_remove.setBackgroundResource( R.drawable.offline_map_delete );
                                city_pause.setBackgroundResource( R.drawable.offline_map_pause );  //下载（暂停）
                                city_pause.setVisibility( View.VISIBLE );
                                offline_process.setEnabled( true );
                                OfflineMapActivity.CityTaskState cityTaskState = this.offlineActivity.new CityTaskState();
                                cityTaskState.cityHolder= cityItem;
                                cityTaskState.paused = 1;
                                cityTaskState.downloading = 1;
                                city_remove.setTag( cityTaskState ); //city_remove（删除）
                                city_remove.setOnClickListener( this.offlineActivity.itemClickListener );
                                city_remove.setVisibility( View.VISIBLE );
                                // The pause icon carries paused 0 with downloading 1, so a click
                                // pauses this city. The remove icon's paused 1 leads to the delete
                                // dialog.
                                OfflineMapActivity.CityTaskState cityTaskState1 = this.offlineActivity.new CityTaskState();
                                cityTaskState1.cityHolder= cityItem;
                                cityTaskState1.paused = 0;
                                cityTaskState1.downloading = 1;
                                city_pause.setTag( cityTaskState1 );
                                city_pause.setOnClickListener( this.offlineActivity.itemClickListener );
                                break;
                            default:
                                str = new StringBuilder(String.valueOf(String.valueOf(ratio)))
                                        .append("%").toString();
                                city_remove.setBackgroundResource( R.drawable.offline_map_delete );
                                // cityItem.downloading sets both the icon and the tag. When true
                                // it shows pause and a click pauses. When false it shows start and
                                // a click starts the download after the network checks.
                                city_pause.setBackgroundResource(cityItem.downloading?R.drawable.offline_map_pause:R.drawable.offline_map_start);
                                city_pause.setVisibility( View.VISIBLE );
                                offline_process.setEnabled( false );
                                OfflineMapActivity.CityTaskState cityTaskState2 = this.offlineActivity.new CityTaskState();
                                cityTaskState2.cityHolder= cityItem;
                                cityTaskState2.paused = 1;
                                cityTaskState2.downloading = 1;
                                city_remove.setTag( cityTaskState2 ); //city_remove（删除）
                                city_remove.setOnClickListener( this.offlineActivity.itemClickListener );
                                city_remove.setVisibility( View.VISIBLE );
                                OfflineMapActivity.CityTaskState cityTaskState3 = this.offlineActivity.new CityTaskState();
                                cityTaskState3.cityHolder= cityItem;
                                cityTaskState3.paused = 0;
                                cityTaskState3.downloading = cityItem.downloading?1:0;
                                city_pause.setTag( cityTaskState3 );
                                city_pause.setOnClickListener( this.offlineActivity.itemClickListener );
                                break;
                            // Status 3 hides both icons and sets no tags, so the row shows only
                            // its percentage and progress bar.
                            case 3:
                                str = new StringBuilder(String.valueOf(String.valueOf(ratio)))
                                        .append("%").toString();
                                city_remove.setBackgroundResource( R.drawable.offline_map_delete );
                                city_pause.setVisibility( View.GONE );
                                offline_process.setEnabled( false );
                                city_remove.setVisibility( View.GONE );
                                break;
                        } // switch
                        offline_process.setText( str ); //下载%
                        offline_process.setVisibility( View.VISIBLE );
                        offmap_city_progressBar.setProgress( ratio );
                        offmap_city_progressBar.setVisibility( View.VISIBLE );
                    }
                }
            } else {
                LogUtils.i("null == mkolUpdateElement");
                // With a ratio of -1 the row offers a fresh download: only the remove icon is
                // visible, drawn with the download image.
                offline_process.setVisibility( View.GONE );
                offmap_city_progressBar.setVisibility( View.GONE );
                city_pause.setVisibility( View.GONE );  //pause
                offline_process.setEnabled( false );
                city_remove.setBackgroundResource( R.drawable.offline_map_download );  //下载
                city_remove.setVisibility( View.VISIBLE );
                OfflineMapActivity.CityTaskState cityTaskState = this.offlineActivity.new CityTaskState();
                cityTaskState.cityHolder= cityItem;
                // paused 1 with downloading 0 sends a click through the network checks and then to
                // showDownDelDialog with 0.
                cityTaskState.paused = 1;
                cityTaskState.downloading = 0;
                city_remove.setTag( cityTaskState ); //下载
                city_remove.setOnClickListener( this.offlineActivity.itemClickListener );
            }
    
        return convertView;
    }
    
    @Override
    public String getSectionTitle ( int section ) {
        // Returns no title; the header text is set in getSectionView instead.
        return null;
    }
    
    @Override
    public int getRowType ( int section ) {
        return 0;
    }

    @Override
    public int getSectionHeight ( int section ) {
        return this.offlineActivity.getResources().getDimensionPixelSize( R.dimen.dimen_30 );
    }
    
    @Override
    public int getRowCount ( int section ) {
        // The initial 1 is overwritten in every branch. The current-city section is the only one
        // fixed at a single row.
        int i = 1;
        int j = this.offlineActivity.mUpdateCityHolders.size();

        if (0 == j) {
            if(0 == section && null!=this.offlineActivity.currentCityHolder){
                i=1;
            }else{
                i = this.offlineActivity.cityList.size();
            }
        } else {
            if (0 == section) {
                // The update section's row count matches getRowView's index into
                // mUpdateCityHolders.
                i = this.offlineActivity.mUpdateCityHolders.size();
            } else{
                if(1 == section && null!=this.offlineActivity.currentCityHolder){
                    i=1;   //已经下载城市
                }else{
                    i = this.offlineActivity.cityList.size(); //可下载城市
                }
            }    
        }
        return i;
    }

    /**
     * Sizes under 1048576 show as whole K by integer division, and larger ones as M with two
     * decimals in the default locale. Examples: 1536 gives 1K and 3145728 gives 3.00M.
     */
    public String formatSize ( int size ) {
        if ( size < 1048576 )
            return String.format( Locale.getDefault(), "%dK", new Object[] { Integer.valueOf( size / 1024 ) } );
        return String.format( Locale.getDefault(), "%.2fM", new Object[] { Double.valueOf( size / 1048576.0D ) } );
    }
}
