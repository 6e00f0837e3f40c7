/*
 * Guide screen that pages through four inflated help layouts with a row of dot indicators, in one
 * of two modes chosen by the "isFromCome" extra. When that extra is true, it uses a plain
 * ViewPagerAdapter, adds a button to the last page, and drops "introduce_first" if the stored
 * version code differs from the current one. Otherwise a ClickablePagerAdapter is used, and a drag
 * past the last page finishes the activity. Each page selection updates isOver and the dots, while
 * the page2 and page4 overlays are moved between pages by the animation helpers.
 */
package com.taltetec.parkingfs.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ClickablePagerAdapter;
import com.taltetec.parkingfs.adapter.ViewPagerAdapter;
import com.taltetec.parkingfs.util.AppVersionUtil;
import com.taltetec.parkingfs.util.DensityUtil;

import java.util.ArrayList;

public class IntroduceActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager introducepage_layout_viewpager = null;

	private ClickablePagerAdapter pageAdapter = null;

	private ArrayList<View> views = null;

	private ImageView[] dots = null;// 点的数组

	private int currentIndex = 0;// 点的值

	private int[] view_layout_id = new int[] { R.layout.help_page1,
			R.layout.help_page2, R.layout.help_page3, R.layout.help_page4 };// view的资源id

	private int[] allImage = new int[] { R.id.image1, R.id.image2, R.id.image3,
			R.id.image4, R.id.image5, R.id.image6 };

	private int point_default;

	private int point_select;

	private int point_margin;

	/**
	 * Sized from view_layout_id, which is declared above it; that initializer order is what gives
	 * this array a length of 4.
	 */
	boolean[] isOver = new boolean[view_layout_id.length];

	Animation animation;

	ArrayList<ImageView> allImageView;

	/**
	 * Holds the last non-idle scroll state (1 or 2), not a page index.
	 */
	private int lastIndex;
	
	private RelativeLayout page2;
	
	private RelativeLayout page4;

	private boolean fromCome = false;

	private void addAllView() {
		int size = view_layout_id.length;
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		for (int i = 0; i < size; i++) {
			views.add(inflater.inflate(view_layout_id[i], null));
		}
		// Overlays are inflated without a parent, so secondAnimation can attach them to whichever
		// page it animates.
		page2 = (RelativeLayout) inflater.inflate(R.layout.help_page2_view, null);
		page4 = (RelativeLayout) inflater.inflate(R.layout.help_page4_view, null);
	}

	private void clearRes() {
		dots = null;
		view_layout_id = null;
		allImage = null;
		isOver = null;
		if (views != null) {
			views.clear();
			views = null;
		}
		if (allImageView != null) {
			for (ImageView imageView : allImageView) {
				imageView.setImageDrawable(null);
			}
			allImageView.clear();
			allImageView = null;
		}
	}

	/**
	 * Rotates the brand image of page order and detaches page2 from the next page. A view may have
	 * only one parent, so page2 must be free before secondAnimation adds it again.
	 */
	private void firstAnimation(int order) {
		ImageView imageView = (ImageView) views.get(order).findViewById(
				R.id.bg_brand_image);
		animation = AnimationUtils.loadAnimation(this,
				R.anim.rotateanimation);
		imageView.startAnimation(animation);
		((RelativeLayout)views.get(order+1)).removeView(page2);
	}

	private void fromCome() {
		// With no stored version_code, the default equals the current code and nothing changes.
		// For example, a stored 5 against a current 6 gives false and removes "introduce_first".
		boolean flag = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("version_code", AppVersionUtil.getVersionCode(this)) == AppVersionUtil
				.getVersionCode(this);
		if (!flag) {
			SharedPreferences.Editor editor = PrefsUtils.getEditor(PrefsFile.INIT);
			editor.remove("introduce_first");
			editor.commit();
		}
	}
	
	Handler handler = new IntroduceHandler(this);
	
	private void initDots() {
		LinearLayout dotsLayout = (LinearLayout)findViewById(R.id.introducepage_layout_ll);
		int size = view_layout_id.length;
		dots = new ImageView[size];
		// Each dot carries its index as its tag; all start enabled with 3 dp padding, and then dot
		// 0 is switched to the selected look.
		for (int i = 0; i < size; i++) {
			dots[i] = new ImageView(this);
			dots[i].setEnabled(true);
			dots[i].setTag(i);
			dots[i].setBackgroundResource(R.drawable.style_viewpage_dot);
			dots[i].setPadding(point_default, point_default, point_default,
					point_default);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(point_margin, point_margin, point_margin,
					point_margin);
			dotsLayout.addView(dots[i], layoutParams);
		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
		dots[currentIndex].setPadding(point_select, point_select, point_select,
				point_select);
	}

	@SuppressLint("NewApi")
	private void initView() {
		// 3, 4 and 5 dp give the normal dot padding, the selected dot padding and the dot margin.
		point_default = DensityUtil.dipToPx(this, 3);
		point_select = DensityUtil.dipToPx(this, 4);
		point_margin = DensityUtil.dipToPx(this, 5);

		fromCome = getIntent().getBooleanExtra("isFromCome", false);

		// The views must exist before the adapters and setLastPageButton read them.
		addAllView();
		introducepage_layout_viewpager = (ViewPager) findViewById(R.id.introducepage_layout_viewpager);
		// 是否开机引导页
		if (fromCome) {
			fromCome();
			introducepage_layout_viewpager
					.setAdapter(new ViewPagerAdapter(views));
			setLastPageButton();
		} else {
			pageAdapter = new ClickablePagerAdapter(views,
					new IntroduceFinishListener(this));
			introducepage_layout_viewpager.setAdapter(pageAdapter);
		}
		introducepage_layout_viewpager.setOnPageChangeListener(this);// 当前类监听页面切换
		initDots();// 加载点
		introducepage_layout_viewpager
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	private void secondAnimation(int order) {
		int viewSize = 0;
		// Page 3 gets page4 and the first three image ids; any other page gets page2 and all six.
		if (order == 3) {
			((RelativeLayout)views.get(order)).addView(page4);
			viewSize = 3;
		} else {
			((RelativeLayout)views.get(order)).addView(page2);
			viewSize = 6;
		}
		if (allImageView == null) {
			allImageView = new ArrayList<ImageView>();
		} else {
			allImageView.clear();
		}
		// The images start hidden and are collected for AlphaAnimationThread, which receives the
		// same count.
		for (int i = 0; i < viewSize; i++) {
			ImageView imagView = (ImageView) views.get(order).findViewById(
					allImage[i]);
			imagView.setVisibility(View.GONE);
			allImageView.add(imagView);
		}
		new AlphaAnimationThread(this, order, viewSize).start();
	}

	private void setCurDot(int positon) {
		// Ignores positions outside the pages or equal to the current dot. For example, moving
		// from 0 to 2 disables dot 2 with 4 dp padding and re-enables dot 0 at 3 dp.
		if ((positon < 0) || (positon > view_layout_id.length - 1)
				|| (currentIndex == positon)) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		dots[positon].setPadding(point_select, point_select, point_select,
				point_select);
		dots[currentIndex].setPadding(point_default, point_default,
				point_default, point_default);
		currentIndex = positon;
	}

	/**
	 * Sets isOver false only at position and true elsewhere; for example, position 1 gives true,
	 * false, true, true.
	 */
	private void setIsOver(int position) {
		int lenth = isOver.length;
		for (int i = 0; i < lenth; i++) {
			if (i == position) {
				isOver[i] = false;
			} else {
				isOver[i] = true;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void setLastPageButton() {
		ImageView btn_level = (ImageView) this.getLayoutInflater().inflate(R.layout.help_lastpage_button, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Bottom-centred on the last page, 70 dp above its edge.
		lp.bottomMargin = DensityUtil.dipToPx(this, 70);
		((RelativeLayout) views.get(views.size()-1)).addView(btn_level, lp);
		btn_level.setEnabled(fromCome);
		btn_level.setOnClickListener(new StartMainMapClickListener(this));

	}

	private void startAnimation(int order) {
		switch (order) {
		case 0:
			firstAnimation(order);
			break;
		case 1:
			secondAnimation(order);
			break;
		case 2:
			thirdAnimation(order);
			break;
		case 3:
			secondAnimation(order);
			break;
		default:
			break;
		}
	}

	/**
	 * Frees page2 from page 1 and page4 from page 3 so they can be re-added, and starts
	 * ProgressThread for this page.
	 */
	private void thirdAnimation(int order) {
		new ProgressThread(this, order).start();
		((RelativeLayout)views.get(order -1)).removeView(page2);
		((RelativeLayout)views.get(order+1)).removeView(page4);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introducepage_layout);
        hideTopView();
        initView();
    }

	@Override
	protected void onDestroy() {
		clearRes();
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageScrollStateChanged(int) state的状态有三个，0表示什么都没做，1正在滑动，2自动滑动中
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 0:
			// Finishes only when idle follows a drag with no settling state in between, on the
			// last page, while fromCome is false. For example, a swipe from index 2 to 3 records
			// state 2 and does not finish, while a later drag on index 3 that goes straight from 1
			// to idle does.
			if ((lastIndex == 1)
					&& (introducepage_layout_viewpager.getCurrentItem() == view_layout_id.length - 1)
					&& !fromCome) {
				finish();
			}
			break;
		case 1:
		case 2:
			lastIndex = state;
			break;
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#
	 * onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		setIsOver(position);
		setCurDot(position);
	}

}
