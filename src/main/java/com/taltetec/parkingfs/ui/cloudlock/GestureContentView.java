/*
 * Builds the nine-cell grid of node images for the gesture lock, plus the GestureLock view that
 * draws lines over them. The nodes are created first because the GestureLock constructor builds
 * its middle-node map from this list. Each node uses the same bounds for its hit box and for the
 * layout of its image, so touches and images line up. setParentView adds both views to the parent
 * at the stored screen width.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {
	private GestureLock patternView;
	/**
	 * The default width of 320 gives a cellSize of 106, and 106 / margin 6 gives 17 px of inset on
	 * each side of a cell.
	 */
	private int cellSize = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 320) / 3;
	private List<PatternNode> nodes;
	private boolean isVerifyMode;
	private int margin = 6;
	private Context context;

	public GestureContentView(Context context, boolean isVerifyMode, String expectedPattern, GestureLock.GestureLockListener listener) {
		super(context);
		this.context = context;
		this.isVerifyMode = isVerifyMode;
		// Init the 9 image nodes
		nodes = new ArrayList<PatternNode>();
		initNodes();

		// Init pattern view
		patternView = new GestureLock(context, this.nodes, this.isVerifyMode, expectedPattern, listener);
	}

	private void initNodes() {
		for (int i = 0; i < 9; i++) {
			ImageView iv = new ImageView(context);
			iv.setBackgroundResource(R.drawable.btn_slide_password_nor);
			addView(iv);
			invalidate();
			// Node ids 1 to 9 run row by row: i / 3 is the row and i % 3 the column. So i = 4
			// gives id 5, with bounds 123 to 195 on both axes at the default width.
			int x = i / 3;
			int y = i % 3;
			PatternNode point = new PatternNode(cellSize * y + cellSize / margin, cellSize * (y + 1) - cellSize / margin,
					cellSize * x + cellSize / margin, cellSize * (x + 1) - cellSize / margin,
					iv, i + 1);
			nodes.add(point);
		}
	}

	public void showErrorDelayed(long millis) {
		patternView.showResultDelayed(millis);
	}

	/**
	 * Position the 9 nodes
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int rowWidth = cellSize;
		for (int i = 0; i < getChildCount(); i++) {
			int x = i / 3;
			int y = i % 3;
			// These bounds must match the ones given to PatternNode in initNodes, or the images
			// and the touch areas drift apart.
			getChildAt(i).layout(rowWidth * y + cellSize / margin, rowWidth * x + cellSize / margin
							, rowWidth * y + rowWidth - cellSize / margin
							, rowWidth * x + rowWidth - cellSize / margin);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setParentView(ViewGroup parent) {
		int screenWidth = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 320);
		int len = screenWidth;
		LayoutParams layoutParams = new LayoutParams(len, len);
		setLayoutParams(layoutParams);
		patternView.setLayoutParams(layoutParams);
		parent.addView(patternView);
		parent.addView(this);
	}
}
