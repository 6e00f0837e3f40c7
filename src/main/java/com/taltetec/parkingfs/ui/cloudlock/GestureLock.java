/*
 * Draws and reads a nine-node pattern gesture. Touches are hit-tested against PatternNode bounds;
 * each newly reached node is appended to a digit string and marked selected. Connecting lines are
 * drawn into an offscreen bitmap, which onDraw copies to the screen. On finger up the view either
 * reports the string as a new pattern or, in verify mode, encodes it and compares it with the
 * expected value. The string, the segments and the node states last until showResultDelayed
 * schedules ResetTask, so each attempt needs that call before the next one starts fresh.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.util.SafeCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pattern-lock view.
 *
 */
public class GestureLock extends View {

	public interface GestureLockListener {

		void onPatternSet(String pattern);

		void onPatternEntered(String pattern);

		void onPatternMatched();

		void onPatternMismatched();
	}

	private GestureLockListener listener;
	/**
	 * Maps a node pair written as low,high to the node lying between them on a straight line.
	 */
	private Map<String, PatternNode> nodeMap;
	private boolean inputEnabled = true;
	private StringBuilder pattern;
	private PatternNode currentNode;
	private Bitmap bitmap;
	private boolean isVerifyMode;
	private String expectedPattern;
	private Canvas canvas;
	private Paint paint;
	private List<Pair<PatternNode, PatternNode>> segments;
	private List<PatternNode> nodes;
	private int touchX;
	private int touchY;

	public GestureLock(Context mContext, List<PatternNode> nodes,
			boolean isVerifyMode, String expectedPattern, GestureLockListener listener) {
		super(mContext);
		int screenWidth = PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 320);
		paint = new Paint(Paint.DITHER_FLAG);
		// A square bitmap of the stored screen width, matching the layout size set by
		// GestureContentView.setParentView.
		bitmap = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
		canvas = new Canvas();
		canvas.setBitmap(bitmap);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10f);
		paint.setColor(Color.rgb(78, 198, 75));
		paint.setAntiAlias(true);

		this.nodes = nodes;
		segments = new ArrayList<Pair<PatternNode, PatternNode>>();
		// Needs the node list already filled; otherwise every map value is null and no middle node
		// is ever inserted.
		initNodeMap();

		this.listener = listener;
		this.isVerifyMode = isVerifyMode;
		pattern = new StringBuilder();
		this.expectedPattern = expectedPattern;
	}

	// Find node by its ID
	private PatternNode findNodeById(int id) {
		for (PatternNode node : nodes) {
			if (node.getId() == id) {
				return node;
			}
		}
		return null;
	}

	// Extract the node given a touch location
	private PatternNode findNodeAt(int x, int y) {
		for (PatternNode node : nodes) {
			int leftX = node.getLeftX();
			int rightX = node.getRightX();
			// The ranges are half-open and leave out the inset between cells, so a touch in a gap
			// returns null; at the default width node 1 covers 17 to 88.
			if (x >= leftX && x < rightX) {
				int topY = node.getTopY();
				int bottomY = node.getBottomY();
				if (y >= topY && y < bottomY) {
					return node;
				}
			}
		}
		return null;
	}

	// Return the node between first and second
	private PatternNode findMiddleNode(PatternNode first, PatternNode second) {
		int firstID = first.getId();
		int secondID = second.getId();
		String key;
		// The smaller id goes first, so direction does not matter: 9 to 1 and 1 to 9 both look up
		// 1,9 and get node 5.
		if (firstID < secondID) {
			key = new StringBuilder(String.valueOf(firstID)).append(",").append(
					String.valueOf(secondID)).toString();
		} else {
			key = new StringBuilder(String.valueOf(secondID)).append(",")
					.append(String.valueOf(firstID)).toString();
		}
		return nodeMap.get(key);
	}

	private void initNodeMap() {
		nodeMap = new HashMap<String, PatternNode>();
		nodeMap.put("1,3", findNodeById(2));
		nodeMap.put("1,7", findNodeById(4));
		nodeMap.put("1,9", findNodeById(5));
		nodeMap.put("2,8", findNodeById(5));
		nodeMap.put("3,7", findNodeById(5));
		nodeMap.put("3,9", findNodeById(6));
		nodeMap.put("4,6", findNodeById(5));
		nodeMap.put("7,9", findNodeById(8));
	}

	private void redrawPath() {
		// Clearing first removes the last rubber-band line, so only the committed segments stay
		// before a new line is drawn.
		canvas.drawColor(Color.TRANSPARENT,
				android.graphics.PorterDuff.Mode.CLEAR);
		for (Pair<PatternNode, PatternNode> pair : segments) {
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
		}
	}

	private void showErrorPath() {
		canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
		// Red stays set until the next accepted touch event restores green.
		paint.setColor(Color.rgb(216, 86, 86));
		for (Pair<PatternNode, PatternNode> pair : segments) {
			pair.first.setState(2);
			pair.second.setState(2);
			canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(), pair.second.getCenterX(), pair.second.getCenterY(), paint);
		}
		this.invalidate();
	}

	public void showResultDelayed(long delay) {
		// A positive delay blocks input and shows the red path until ResetTask runs; a zero delay
		// only schedules the reset. The new Handler binds to the calling thread's looper, so call
		// this on the UI thread.
		if (delay > 0) {
			inputEnabled = false;
			showErrorPath();
		}
		Handler mHandler = new Handler();
		mHandler.postDelayed(new ResetTask(), delay);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are consumed and ignored while an error is on screen.
		if (!inputEnabled) {
			return true;
		}
		paint.setColor(Color.rgb(78, 198, 75));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();
			// A press in a gap leaves currentNode null; the first node reached during MOVE then
			// starts the pattern.
			currentNode = findNodeAt(touchX, touchY);
			if (currentNode != null) {
				currentNode.setState(1);
				pattern.append(currentNode.getId());
			}
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			redrawPath();
			PatternNode node = findNodeAt((int) event.getX(), (int) event.getY());
			if (currentNode == null && node == null) {
				break;
			}
			if (currentNode == null) {
				currentNode = node;
				currentNode.setState(1);
				pattern.append(currentNode.getId());
			}
			// Over no node, over the current node or over a node already selected, only the
			// rubber-band line to the finger is drawn, so that node is not added again.
			if (node == null || currentNode.equals(node)
					|| 1 == node.getState()) {
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(), event.getX(), event.getY(), paint);
			} else {
				canvas.drawLine(currentNode.getCenterX(), currentNode.getCenterY(), node.getCenterX(), node.getCenterY(), paint);
				node.setState(1);
				// If theres some middle node between the 2 nodes
				PatternNode middleNode = findMiddleNode(currentNode, node);
				// A skipped-over node is inserted only if it is not yet selected: dragging 1 to 3
				// gives 123, but after 2 then 1 a drag to 3 gives 213.
				if (middleNode != null && 1 != middleNode.getState()) {
					Pair pair = new Pair<PatternNode, PatternNode>(currentNode, middleNode);
					segments.add(pair);
					pattern.append(middleNode.getId());
					pair = new Pair<PatternNode, PatternNode>(middleNode, node);
					segments.add(pair);
					pattern.append(node.getId());
					middleNode.setState(1);
					currentNode = node;
				} else {
					Pair pair = new Pair<PatternNode, PatternNode>(currentNode, node);
					segments.add(pair);
					pattern.append(node.getId());
					currentNode = node;
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// An empty attempt in verify mode reports nothing, while set mode reports even an
			// empty string.
			if (isVerifyMode) {
				if (pattern.toString().length() > 0) {
					// After finish input, check the pattern
					listener.onPatternEntered(pattern.toString());
					// Only the encoded form is compared, so expectedPattern must hold the
					// SafeCodeUtil.encode result and must not be null in verify mode.
					if (expectedPattern.equals(SafeCodeUtil.encode(pattern
							.toString()))) {
						listener.onPatternMatched();
					} else {
						listener.onPatternMismatched();
					}
				}
			} else {
				listener.onPatternSet(pattern.toString());
			}

			break;
		}

		return true;
	}

	final class ResetTask implements Runnable {

		@Override
		public void run() {
			// Restores what each new attempt needs: an empty pattern and segment list, a blank
			// bitmap, every node back to state 0, and input enabled again.
			pattern = new StringBuilder();
			segments.clear();
			redrawPath();
			for (PatternNode node : nodes) {
				node.setState(0);
			}
			invalidate();
			inputEnabled = true;
		}
	}

}
