package cz.norsavo.rockforchurchill2016.ui.fragment.helper;

import cz.norsavo.rockforchurchill2016.domain.dto.CustomWeekViewEvent;

import java.util.Calendar;
import java.util.List;

/**
 * Loader for week view events, loaded per period index.
 */
public interface WeekViewLoader {

	/**
	 * Maps a calendar instant to a period index; onLoad receives whole-number indices.
	 */
	double toWeekViewPeriodIndex(Calendar instance);

	List<? extends CustomWeekViewEvent> onLoad(int periodIndex);
}
