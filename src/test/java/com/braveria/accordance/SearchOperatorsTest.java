package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static com.braveria.accordance.SearchJobTest.*;

/**
 * The search operators picked from the commands dialog, a word the sample text does not have and
 * an empty search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchOperatorsTest {
	@Test
	public void commandsJoinTwoWordsWithAndOrNot() {
		AccordActivity main = OpenMainScreen();
		SearchWithCommand(main, "light", "AND", "darkness");
		assertEquals("light <AND> darkness", main.fSearchString);
		assertEquals(Arrays.asList(Gen1(4), Gen1(5), John1(5)), Verses(main));
		Screens.save(main, "search-03-and");

		SearchWithCommand(main, "light", "OR", "waters");
		assertEquals(Arrays.asList(Gen1(2), Gen1(3), Gen1(4), Gen1(5), Gen1(6), Gen1(7), Gen1(9), Gen1(10),
				John1(4), John1(5), John1(7), John1(8), John1(9)), Verses(main));

		SearchWithCommand(main, "light", "NOT", "darkness");
		assertEquals(Arrays.asList(Gen1(3), John1(4), John1(7), John1(8), John1(9)), Verses(main));

		// A word the text does not have: the no-hits message, and the pane goes back to the whole
		// text.
		Search(main, "zebra");
		Dialog alert = Screens.latestDialog();
		assertTrue(alert.isShowing());
		Screens.save(main, alert, "search-04-no-hits");
		assertEquals("Nothing was found for these words in ESVi.", AlertMessage(alert));
		assertEquals(31, Verses(main).size());
		alert.dismiss();

		// An empty search runs no word search: the pane shows the whole text again, without hits
		// and without a message.
		Search(main, "light");
		Search(main, "");
		assertEquals(alert, Screens.latestDialog());
		assertEquals(31, Verses(main).size());
		assertEquals(0, ((quadaTec.TMainDoc) main.GetPresenterForPane(0).GetDoc()).fHitList.getfNHits());
	}

	static void SearchWithCommand(AccordActivity main, String first, String command, String second) {
		OpenSearch(main);
		main.fSearchBox.setText(first);
		main.fSearchBox.setSelection(first.length());
		main.fSearchCommandsBtn.performClick();
		AlertDialog commands = (AlertDialog) ListDialog(main).getDialog();
		ListView list = commands.getListView();
		int item = 0;
		while (!command.equals(list.getAdapter().getItem(item)))
			item++;
		list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
		Screens.settle(main, 300);
		main.fSearchBox.append(second);
		main.fSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.settle(main, 500);
	}

	static String AlertMessage(Dialog alert) {
		TextView message = alert.findViewById(R.id.alert_explain);
		return message.getText().toString();
	}
}
