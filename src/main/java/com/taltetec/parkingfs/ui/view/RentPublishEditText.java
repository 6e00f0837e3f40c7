/*
 * Checks its own content according to its view id and shows the result. validateByViewId sets
 * hasError through setError, which triggers a redraw. onDraw then picks either an error background
 * with an icon or a white background with a left divider. revalidate runs the check with the
 * view's own id, and a RentEditFocusListener is attached at construction.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DensityUtil;

public class RentPublishEditText extends EditText {
    private boolean hasError = false;


    public RentPublishEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();

    }

    public RentPublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RentPublishEditText(Context context) {
        super(context);
        initView();
    }

    /**
     * 长度小于指定长度时标记为错误
     */
    private void checkMinLength(int length) {
        // Counts characters, so a ten-digit phone number checked against 11 is an error.
        if (getText().length() >= length) {
            setError(false);
        } else {
            setError(true);
        }
    }

    private void initView() {
        setBackgroundResource(R.color.transparent);
        initFocusListener();

    }

    /**
     * 判断姓名是否为2到4个中文或英文字母
     */
    private boolean isValidName() {
        String utf8 = getText().toString();
        // The whole text must be 2 to 4 characters, each from the CJK range or an ASCII letter.
        // Two letters pass, but any text containing a digit fails.
        if (utf8.matches("[\u4e00-\u9fa5a-zA-Z]{2,4}")) {
            return true;
        } else {
            return false;
        }
    }

    public void validateByViewId(int view_id) {
        // Empty text is an error for every id, including address, message and the default case.
        if (getText().length() > 0) {
            switch (view_id) {
                // The car number, engine and frame fields need at least six characters.
                case R.id.carnumber_edit:
                    checkMinLength(6);
                    break;
                case R.id.carengineNo_edit:
                    checkMinLength(6);
                    break;
                case R.id.carcarFrameNo_edit:
                    checkMinLength(6);
                    break;
                case R.id.rent_publish_com_price:
                case R.id.rent_publish_com_peroid:
                    // Text that is not a number counts as non-zero, as in RentPublishUIActivity.is0.
                    try {
                        // Any text that parses to zero, such as 0.00, is an error.
                        if (Double.parseDouble(getText().toString()) == 0) {
                            setError(true);
                        } else {
                            setError(false);
                        }
                    } catch (NumberFormatException e) {
                        setError(false);
                    }
                    break;
                case R.id.rent_publish_com_people:
                    if (isValidName()) {
                        setError(false);
                    } else {
                        setError(true);
                    }
                    break;
                case R.id.rent_publish_com_phone:
                    checkMinLength(11);
                    break;
                case R.id.rent_publish_com_title:
                    checkMinLength(5);
                    break;
                case R.id.rent_publish_com_addr:
                    setError(false);
                    break;
                case R.id.rent_publish_com_msg:
                    setError(false);
                    break;
                // These two ids need exactly six characters, unlike carengineNo_edit and
                // carcarFrameNo_edit, which accept more.
                case R.id.engine_num_et:
                    if (getText().length() != 6) {
                        setError(true);
                    } else {
                        setError(false);
                    }
                    break;
                case R.id.car_frame_num_et:
                    if (getText().length() != 6) {
                        setError(true);
                    } else {
                        setError(false);
                    }
                    break;
                // Any id not listed above is valid once the text is non-empty.
                default:
                    setError(false);
                    break;
            }

        } else {
            setError(true);
        }
    }

    public boolean isError() {
        return hasError;
    }

    public void initFocusListener() {
        setOnFocusChangeListener(new RentEditFocusListener(this));
    }

    public void revalidate() {
        validateByViewId(getId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hasError) {
            setBackgroundResource(R.drawable.rentpublisheditback);
            // The icon is drawn at the top, 5 dp in from the right edge.
            canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_error), canvas.getWidth()
                            - BitmapFactory.decodeResource(getResources(), R.drawable.icon_error).getWidth()
                            - DensityUtil.dipToPx(getContext(), 5),
                    0, getPaint()
            );
        } else {
            Paint paint = getPaint();
            paint.setColor(getResources().getColor(R.color.line));
            paint.setStrokeWidth(2);
            // Draws a 2 px line at x = 0, inset 8 dp from top and bottom, with the text paint
            // after the text has been drawn.
            canvas.drawLine(0, DensityUtil.dipToPx(getContext(), 8), 0, getHeight() - DensityUtil.dipToPx(getContext(), 8), paint);
            setBackgroundResource(R.color.white);
        }

    }

    public void setError(boolean isError) {
        // Stores the flag and invalidates, so the next onDraw picks the matching look.
        hasError = isError;
        invalidate();
    }

}
