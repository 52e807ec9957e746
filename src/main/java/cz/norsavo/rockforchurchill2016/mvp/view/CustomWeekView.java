package cz.norsavo.rockforchurchill2016.mvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.domain.dto.CustomWeekViewEvent;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.ui.fragment.helper.WeekViewLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The schedule's day timeline. It shows one festival day: hour rows from
 * Constants.SCHEDULE_START_OF_DAY_HOUR of the shown date until Constants.SCHEDULE_END_OF_DAY_HOUR
 * of the next day (at least Constants.SCHEDULE_NUMBER_OF_HOURS rows), a time column on the left
 * and one column per stage, in which every event of the window is a block in the stage colour.
 *
 * Geometry (px = dp * density): the time column is 56dp wide, an hour is 60dp high and the
 * content starts at the window's start hour at y = 0, moved up by the vertical scroll offset. The
 * rest of the width is split evenly between the stages of the loaded events, in PlaceDto order
 * (events without a place get a last column).
 */
public class CustomWeekView extends View {

    public static final String TAG = CustomWeekView.class.getName();

    private static final float TIME_COLUMN_WIDTH_DP = 56;
    private static final float HOUR_HEIGHT_DP = 60;
    private static final float EVENT_MARGIN_DP = 2;
    private static final float TEXT_PADDING_DP = 4;
    private static final float LABEL_TEXT_SIZE_SP = 12;
    private static final float EVENT_TEXT_SIZE_SP = 13;
    private static final float FAVORITE_BORDER_DP = 2;
    private static final String FAVORITE_PREFIX = "\u2605 ";
    private static final int NEUTRAL_EVENT_COLOR = Color.parseColor("#757575");

    /**
     * listeners
     */
    private MonthChangeListener monthChangeListener;
    private EventClickListener eventClickListener;
    private final WeekViewLoader weekViewLoader = new MonthLoader();

    /**
     * shown window and its events
     */
    private Calendar windowStart;
    private Calendar windowEnd;
    private List<CustomWeekViewEvent> windowEvents = new ArrayList<>();
    private List<PlaceColumn> columns = new ArrayList<>();
    /**
     * The laid-out blocks in content coordinates (y = 0 at the window start, not scrolled). Drawing
     * and the tap hit-test both read this list.
     */
    private final List<EventRect> eventRects = new ArrayList<>();

    /**
     * scrolling and touch
     */
    private float scrollOffset;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    /**
     * drawing
     */
    private final float timeColumnWidth;
    private final float hourHeight;
    private final float eventMargin;
    private final float textPadding;
    private final float favoriteBorderWidth;
    private final Paint backgroundPaint = new Paint();
    private final Paint timeColumnPaint = new Paint();
    private final Paint hourLinePaint = new Paint();
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Gives the events of one month; months are counted from 1.
     */
    public interface MonthChangeListener {
        List<? extends CustomWeekViewEvent> onMonthChange(int newYear, int newMonth);
    }

    /**
     * Gets the tapped event and its block as drawn on the screen.
     */
    public interface EventClickListener {
        void onEventClick(CustomWeekViewEvent event, RectF eventRect);
    }

    public CustomWeekView(Context context) {
        this(context, null);
    }

    public CustomWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        timeColumnWidth = dpToPx(TIME_COLUMN_WIDTH_DP);
        hourHeight = dpToPx(HOUR_HEIGHT_DP);
        eventMargin = dpToPx(EVENT_MARGIN_DP);
        textPadding = dpToPx(TEXT_PADDING_DP);
        favoriteBorderWidth = dpToPx(FAVORITE_BORDER_DP);

        backgroundPaint.setColor(Color.WHITE);
        timeColumnPaint.setColor(Color.parseColor("#F5F5F5"));
        hourLinePaint.setColor(Color.parseColor("#E0E0E0"));
        hourLinePaint.setStrokeWidth(Math.max(1, dpToPx(1)));
        labelPaint.setColor(Color.parseColor("#616161"));
        labelPaint.setTextSize(spToPx(LABEL_TEXT_SIZE_SP));
        eventPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(favoriteBorderWidth);
        eventTextPaint.setTextSize(spToPx(EVENT_TEXT_SIZE_SP));

        // Shows today until goToDate picks a day.
        setWindow(Calendar.getInstance());
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
        reload();
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    /**
     * Shows the festival day of the given date and loads its events. The scroll offset stays.
     */
    public void goToDate(Calendar date) {
        setWindow(date);
        reload();
    }

    /**
     * Scrolls so that the given hour, counted from the day's start hour, is at the top. For
     * example, 4 puts 15:00 at the top when the day starts at 11:00.
     */
    public void goToHour(double hour) {
        scrollOffset = (float) (Math.max(0, hour) * hourHeight);
        clampScroll();
        invalidate();
    }

    /**
     * Asks the month listener again for the events and redraws them.
     */
    public void notifyDatasetChanged() {
        reload();
    }

    /**
     * The window runs from the start hour of the date to the end hour of the next day.
     */
    private void setWindow(Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, Constants.SCHEDULE_START_OF_DAY_HOUR);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar end = (Calendar) start.clone();
        if (Constants.SCHEDULE_END_OF_DAY_HOUR <= Constants.SCHEDULE_START_OF_DAY_HOUR) {
            end.add(Calendar.DAY_OF_MONTH, 1);
        }
        end.set(Calendar.HOUR_OF_DAY, Constants.SCHEDULE_END_OF_DAY_HOUR);

        windowStart = start;
        windowEnd = end;
    }

    /**
     * Loads the months that the window covers, keeps the events overlapping the window and lays
     * them out.
     */
    private void reload() {
        List<CustomWeekViewEvent> loadedEvents = new ArrayList<>();
        if (monthChangeListener != null) {
            int firstPeriod = (int) Math.floor(weekViewLoader.toWeekViewPeriodIndex(windowStart));
            Calendar lastInstant = (Calendar) windowEnd.clone();
            lastInstant.add(Calendar.MILLISECOND, -1);
            int lastPeriod = (int) Math.floor(weekViewLoader.toWeekViewPeriodIndex(lastInstant));
            for (int period = firstPeriod; period <= lastPeriod; period++) {
                List<? extends CustomWeekViewEvent> monthEvents = weekViewLoader.onLoad(period);
                if (monthEvents == null) {
                    continue;
                }
                for (CustomWeekViewEvent event : monthEvents) {
                    // A listener may hand the same list for several months, so each event is kept
                    // once.
                    if (event != null && !loadedEvents.contains(event)) {
                        loadedEvents.add(event);
                    }
                }
            }
        }

        // The stage columns come from all loaded events, so they stay the same on both days.
        columns = buildColumns(loadedEvents);

        long windowStartMillis = windowStart.getTimeInMillis();
        long windowEndMillis = windowEnd.getTimeInMillis();
        List<CustomWeekViewEvent> keptEvents = new ArrayList<>();
        for (CustomWeekViewEvent event : loadedEvents) {
            long eventStart = event.getStartTime().getTimeInMillis();
            long eventEnd = event.getEndTime().getTimeInMillis();
            if (eventStart < windowEndMillis && eventEnd > windowStartMillis) {
                keptEvents.add(event);
            }
        }
        windowEvents = keptEvents;

        layoutEventRects();
        clampScroll();
        invalidate();
    }

    /**
     * One column per distinct place, sorted like PlaceDto; events without a place share a last
     * column.
     */
    private List<PlaceColumn> buildColumns(List<CustomWeekViewEvent> events) {
        Map<String, PlaceColumn> columnMap = new LinkedHashMap<>();
        PlaceColumn noPlaceColumn = null;
        for (CustomWeekViewEvent event : events) {
            PlaceDto place = event.getPlace();
            if (place == null) {
                noPlaceColumn = new PlaceColumn(null);
            } else if (!columnMap.containsKey(place.getId())) {
                columnMap.put(place.getId(), new PlaceColumn(place));
            }
        }

        List<PlaceColumn> result = new ArrayList<>(columnMap.values());
        Collections.sort(result, (first, second) -> first.place.compareTo(second.place));
        if (noPlaceColumn != null) {
            result.add(noPlaceColumn);
        }
        return result;
    }

    private int findColumn(PlaceDto place) {
        for (int i = 0; i < columns.size(); i++) {
            PlaceDto columnPlace = columns.get(i).place;
            if (place == null ? columnPlace == null
                    : columnPlace != null && place.getId().equals(columnPlace.getId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Computes the blocks from the view's width; it needs no Canvas, so taps hit the blocks even
     * before anything is drawn. Without a width there are no blocks.
     */
    private void layoutEventRects() {
        eventRects.clear();
        float columnsWidth = getWidth() - timeColumnWidth;
        if (columnsWidth <= 0 || columns.isEmpty() || windowStart == null) {
            return;
        }
        float columnWidth = columnsWidth / columns.size();
        long windowStartMillis = windowStart.getTimeInMillis();
        float contentHeight = getContentHeight();

        for (CustomWeekViewEvent event : windowEvents) {
            int column = findColumn(event.getPlace());
            float startMinutes = (event.getStartTime().getTimeInMillis() - windowStartMillis) / 60000f;
            float endMinutes = (event.getEndTime().getTimeInMillis() - windowStartMillis) / 60000f;
            float top = Math.max(0, startMinutes / 60f * hourHeight);
            float bottom = Math.min(contentHeight, endMinutes / 60f * hourHeight);
            if (bottom <= top) {
                continue;
            }
            float left = timeColumnWidth + column * columnWidth;
            RectF rect = new RectF(left + eventMargin, top + eventMargin,
                    left + columnWidth - eventMargin, bottom - eventMargin);
            eventRects.add(new EventRect(event, rect));
        }
    }

    /**
     * At least Constants.SCHEDULE_NUMBER_OF_HOURS rows; more when the night's end hour lies
     * further.
     */
    private int getNumberOfHours() {
        int windowHours = 0;
        if (windowStart != null && windowEnd != null) {
            windowHours = (int) Math.ceil((windowEnd.getTimeInMillis() - windowStart.getTimeInMillis()) / 3600000d);
        }
        return Math.max(Constants.SCHEDULE_NUMBER_OF_HOURS, windowHours);
    }

    private float getContentHeight() {
        return getNumberOfHours() * hourHeight;
    }

    /**
     * Keeps the offset between 0 and the end of the content; without a height only the lower
     * bound is known yet.
     */
    private void clampScroll() {
        float maxScroll = getHeight() > 0 ? Math.max(0, getContentHeight() - getHeight()) : getContentHeight();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutEventRects();
        clampScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        canvas.drawRect(0, 0, width, height, backgroundPaint);
        canvas.drawRect(0, 0, timeColumnWidth, height, timeColumnPaint);

        // hour lines and their labels
        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        int numberOfHours = getNumberOfHours();
        for (int i = 0; i <= numberOfHours; i++) {
            float y = i * hourHeight - scrollOffset;
            if (y < -hourHeight || y > height) {
                continue;
            }
            canvas.drawLine(0, y, width, y, hourLinePaint);
            if (i < numberOfHours) {
                int hour = (Constants.SCHEDULE_START_OF_DAY_HOUR + i) % 24;
                String label = String.format(Locale.getDefault(), "%02d:%02d", hour, 0);
                canvas.drawText(label, textPadding, y + textPadding - labelMetrics.ascent, labelPaint);
            }
        }

        // event blocks
        canvas.save();
        canvas.clipRect(timeColumnWidth, 0, width, height);
        for (EventRect eventRect : eventRects) {
            RectF rect = toScreenRect(eventRect.rect);
            if (rect.bottom < 0 || rect.top > height) {
                continue;
            }
            CustomWeekViewEvent event = eventRect.event;
            int color = getEventColor(event);
            eventPaint.setColor(color);
            canvas.drawRect(rect, eventPaint);

            int textColor = isDark(color) ? Color.WHITE : Color.BLACK;
            if (event.isFavorite()) {
                borderPaint.setColor(textColor);
                float inset = favoriteBorderWidth / 2;
                canvas.drawRect(rect.left + inset, rect.top + inset, rect.right - inset,
                        rect.bottom - inset, borderPaint);
            }
            drawEventText(canvas, event, rect, textColor);
        }
        canvas.restore();
    }

    private void drawEventText(Canvas canvas, CustomWeekViewEvent event, RectF rect, int textColor) {
        int textWidth = (int) (rect.width() - 2 * textPadding);
        if (textWidth <= 0 || rect.height() <= 2 * textPadding) {
            return;
        }
        String name = event.getName() == null ? "" : event.getName();
        String text = (event.isFavorite() ? FAVORITE_PREFIX : "") + name + "\n"
                + formatTime(event.getStartTime()) + " - " + formatTime(event.getEndTime());
        eventTextPaint.setColor(textColor);
        StaticLayout textLayout = new StaticLayout(text, eventTextPaint, textWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);

        canvas.save();
        canvas.clipRect(rect.left + textPadding, rect.top + textPadding, rect.right - textPadding,
                rect.bottom - textPadding);
        canvas.translate(rect.left + textPadding, rect.top + textPadding);
        textLayout.draw(canvas);
        canvas.restore();
    }

    private static String formatTime(Calendar time) {
        return String.format(Locale.getDefault(), "%02d:%02d", time.get(Calendar.HOUR_OF_DAY),
                time.get(Calendar.MINUTE));
    }

    /**
     * The place colour, or a neutral grey without a place.
     */
    private static int getEventColor(CustomWeekViewEvent event) {
        PlaceDto place = event.getPlace();
        return place == null ? NEUTRAL_EVENT_COLOR : Color.parseColor(place.getColorHex());
    }

    private static boolean isDark(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance < 150;
    }

    private RectF toScreenRect(RectF contentRect) {
        RectF rect = new RectF(contentRect);
        rect.offset(0, -scrollOffset);
        return rect;
    }

    /**
     * A drag scrolls vertically; a touch released without moving past the touch slop is a tap
     * and is matched against the laid-out blocks.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollOffset += lastY - event.getY();
                    clampScroll();
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    performClick();
                    handleTap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void handleTap(float x, float y) {
        if (eventClickListener == null) {
            return;
        }
        // A layout may still be missing, e.g. when the events came while the view had no size.
        if (eventRects.isEmpty() && !windowEvents.isEmpty()) {
            layoutEventRects();
        }
        float contentY = y + scrollOffset;
        // The last drawn block is on top, so the search runs backwards.
        for (int i = eventRects.size() - 1; i >= 0; i--) {
            EventRect eventRect = eventRects.get(i);
            if (eventRect.rect.contains(x, contentY)) {
                eventClickListener.onEventClick(eventRect.event, toScreenRect(eventRect.rect));
                return;
            }
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Maps a calendar to a month index (year * 12 + month - 1, months from 1) and loads a month
     * through the month listener.
     */
    private class MonthLoader implements WeekViewLoader {

        @Override
        public double toWeekViewPeriodIndex(Calendar instance) {
            return instance.get(Calendar.YEAR) * 12 + instance.get(Calendar.MONTH);
        }

        @Override
        public List<? extends CustomWeekViewEvent> onLoad(int periodIndex) {
            if (monthChangeListener == null) {
                return null;
            }
            int year = periodIndex / 12;
            int month = periodIndex % 12 + 1;
            return monthChangeListener.onMonthChange(year, month);
        }
    }

    private static class PlaceColumn {

        final PlaceDto place;

        PlaceColumn(PlaceDto place) {
            this.place = place;
        }
    }

    private static class EventRect {

        final CustomWeekViewEvent event;
        final RectF rect;

        EventRect(CustomWeekViewEvent event, RectF rect) {
            this.event = event;
            this.rect = rect;
        }
    }
}
