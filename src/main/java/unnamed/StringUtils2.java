package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils2 {

	/**
	 * A builder that already holds the given text, for chained appends.
	 */
	public static StringBuilder newBuilder(String text) {
		return new StringBuilder(text);
	}

	/**
	 * A builder that already holds first followed by second.
	 */
	public static StringBuilder buildConcat(String first, String second) {
		return new StringBuilder(first).append(second);
	}

	public static String concatStrings(String first, String second) {
		return buildConcat(first, second).toString();
	}

	/**
	 * Gives textPaint its text size and returns a fresh Paint for the caller's next use.
	 */
	public static Paint createPaintWithTextSize(Paint textPaint, float textSize) {
		textPaint.setTextSize(textSize);
		return new Paint();
	}

	/**
	 * Adds the tool entry to the list and returns a new, empty tag list for the next entry.
	 */
	public static <T> List<String> addToolBean(List<T> dataList, T toolBean) {
		dataList.add(toolBean);
		return new ArrayList<>();
	}

}
