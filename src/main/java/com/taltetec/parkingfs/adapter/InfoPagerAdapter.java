/*
 * The page count comes from MapPresenter's singleton. size() reads the marker count on every call,
 * and presenterFor reads the current layer kind, so the pager follows whichever layer is shown.
 * Presenters are cached per marker index and views per page. A card's text and buttons both go
 * through its marker's presenter, and bindItemView refreshes the attached pages.
 */
package com.taltetec.parkingfs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;
import com.taltetec.parkingfs.nearby.BaseDetailPresenter;
import com.taltetec.parkingfs.nearby.ChargingPileDetailPresenter;
import com.taltetec.parkingfs.nearby.ParkingLotDetailPresenter;
import com.taltetec.parkingfs.nearby.RoadsideDetailPresenter;

/**
 * The map's bottom cards, one per marker of the current layer. With two or more markers the
 * first and last pages are wrap-around copies (page 1 shows marker 0), as MapFragment expects.
 * Each card has the presenter of its layer kind, which fills the text and runs the buttons.
 */
public class InfoPagerAdapter<T> extends PagerAdapter {

	/**
	 * Callbacks for the pager's host: one for a change of marker index and one for a loading flag.
	 */
	public interface ItemCallback {
		void onItemChanged(int index);

		void onLoadingChanged(boolean loading);
	}

	final Context context;
	private final SparseArray<View> pages = new SparseArray<View>();
	/**
	 * Keyed by marker index, not by page, so a marker's page and its wrap-around copy share one
	 * presenter.
	 */
	private final SparseArray<BaseDetailPresenter> presenters = new SparseArray<BaseDetailPresenter>();
	private MapLayer.LayerKind presentersKind;
	private int selectedIndex;

	public InfoPagerAdapter(Context context) {
		this.context = context;
	}

	private int size() {
		return MapPresenter.getInstance().getPopSize();
	}

	@Override
	public int getCount() {
		int size = size();
		// Two extra pages hold the wrap-around copies, so 3 markers give 5 pages; with one marker
		// or none there are no copies.
		return size >= 2 ? size + 2 : size;
	}

	/** The marker shown at a page. */
	int indexOf(int page) {
		int size = size();
		// Pages shift back by one with wrap-around. With 3 markers: page 0 gives (0-1+3)%3 = 2,
		// page 1 gives 0, page 3 gives 2 and page 4 gives 0. Adding size first keeps the operand
		// non-negative for page 0.
		return size >= 2 ? (page - 1 + size) % size : 0;
	}

	private BaseDetailPresenter presenterFor(int index) {
		MapLayer.LayerKind kind = MapPresenter.getInstance().getMapType();
		if (kind != presentersKind) {
			// The layer changed under this adapter: its presenters read the other layer's list.
			presenters.clear();
			presentersKind = kind;
		}
		BaseDetailPresenter presenter = presenters.get(index);
		if (presenter == null) {
			if (kind == MapLayer.LayerKind.ROADSIDE) {
				presenter = new RoadsideDetailPresenter(context, index);
			} else if (kind == MapLayer.LayerKind.TESLA) {
				presenter = new ChargingPileDetailPresenter(context, index);
			} else {
				presenter = new ParkingLotDetailPresenter(context, index);
			}
			// Each new presenter reports loading through a PageLoadingCallback bound to this
			// adapter.
			presenter.setProgressListener(new PageLoadingCallback(this));
			presenters.put(index, presenter);
		}
		return presenter;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		final int index = indexOf(page);
		final BaseDetailPresenter presenter = presenterFor(index);
		View view = LayoutInflater.from(context).inflate(R.layout.map_info_card, container, false);
		view.findViewById(R.id.info_card_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openDetail(index, true);
			}
		});
		view.findViewById(R.id.info_card_nav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.openNavigation();
			}
		});
		view.findViewById(R.id.info_card_dest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.selectDestination();
			}
		});
		pages.put(page, view);
		fill(view, presenter);
		container.addView(view);
		return view;
	}

	private void fill(View view, BaseDetailPresenter presenter) {
		BaseDetailPresenter.DetailInfo info = presenter.getDetailInfo();
		((TextView) view.findViewById(R.id.info_card_title)).setText(info.title);
		((TextView) view.findViewById(R.id.info_card_apart)).setText(info.apartText);
		((TextView) view.findViewById(R.id.info_card_price)).setText(info.priceText);
		((TextView) view.findViewById(R.id.info_card_left)).setText(info.leftText);
		TextView tip = (TextView) view.findViewById(R.id.info_card_tip);
		tip.setText(info.tip);
		// An empty tip hides its line instead of leaving a blank gap.
		tip.setVisibility(TextUtils.isEmpty(info.tip) ? View.GONE : View.VISIBLE);
		// Only the detail button follows info.enabled; the navigation and destination buttons stay
		// enabled.
		view.findViewById(R.id.info_card_detail).setEnabled(info.enabled);
	}

	/** Refills the cards that show the given marker (after its data changed). */
	public void bindItemView(int index) {
		for (int i = 0; i < pages.size(); i++) {
			// A marker's own page and its wrap-around copy both match, so both are refilled.
			if (indexOf(pages.keyAt(i)) == index) {
				fill(pages.valueAt(i), presenterFor(index));
			}
		}
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object object) {
		container.removeView((View) object);
		// Removing the entry keeps bindItemView from filling a detached view.
		pages.remove(page);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
