/*
 * Lists a tool's articles by title in a fast-scrolling list inside a dialog. SetTHelpsVersion must
 * supply the tool before the dialog is created. Without it, the list is empty and the dialog
 * closes itself. ArticleAdapter takes its row count from the tool's article count and looks up
 * each title only when its row is drawn. A picked row's 0-based position becomes a 1-based article
 * number for the pane presenter.
 */
package com.braveria.accordance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.ui.TPaneContentPresenter;

import jalviVik.THelpsVersion;

/**
 * Table of contents of a tool: its articles by title. Picking one takes the pane (the first one
 * when mbIsPrimary) to the start of that article.
 */
public class ToolTocFragment extends DialogFragment
{
	public boolean mbIsPrimary;
	THelpsVersion fHelpsVersion;

	public ToolTocFragment()
	{
		super();
		mbIsPrimary = true;
	}

	public void SetTHelpsVersion(THelpsVersion theVersion)
	{
		fHelpsVersion = theVersion;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		ListView theList = new ListView(requireContext());
		theList.setFastScrollEnabled(true);
		theList.setAdapter(new ArticleAdapter());
		theList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions start at 0 and article numbers at 1; for example, the first row
				// opens article 1.
				OnArticlePicked(position + 1);
			}
		});
		AlertDialog.Builder theBuilder = new AlertDialog.Builder(requireContext());
		// The dialog is titled with the tool's name, or "Contents" when no tool is set.
		theBuilder.setTitle((fHelpsVersion != null) ? fHelpsVersion.fVersionName : "Contents");
		theBuilder.setView(theList);
		theBuilder.setNegativeButton(android.R.string.cancel, null);
		// Without a version (the fragment re-created by the system) there is nothing to show.
		if (fHelpsVersion == null)
			dismissAllowingStateLoss();
		return theBuilder.create();
	}

	void OnArticlePicked(int theArticleNum)
	{
		AccordActivity theActivity = (getActivity() instanceof AccordActivity) ? (AccordActivity) getActivity() : null;
		// The activity is taken before the dialog is dismissed, then used to reach the pane.
		dismissAllowingStateLoss();
		if (theActivity != null)
		{
			TPaneContentPresenter thePresenter = theActivity.GetPresenterForPane(mbIsPrimary ? 0 : 1);
			thePresenter.GoToToolArticle(theArticleNum);
		}
	}

	/**
	 * Article titles are read from the tool only for the rows shown.
	 */
	class ArticleAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// No tool gives no rows, so getItem is never reached without one.
			return (fHelpsVersion != null) ? fHelpsVersion.fNumArticles : 0;
		}

		@Override
		public Object getItem(int position)
		{
			VarParameter<String> theName = new VarParameter<String>("");
			VarParameter<Integer> absVsNum = new VarParameter<Integer>(0);
			VarParameter<Short> theLanguage = new VarParameter<Short>((short) 0);
			VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
			// Article numbers are 1-based, hence position + 1. The call also returns a verse
			// number and a language, which the title does not use.
			jalviVik.__Global.GetArticleName(fHelpsVersion, position + 1, theName, absVsNum, theLanguage, hasError);
			// A failed or missing lookup shows an empty row rather than a partial name.
			return ((theName.Value != null) && !hasError.Value) ? theName.Value : "";
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled row is reused when it is already a TextView; otherwise a new one is built
			// with its padding and size.
			TextView theRow = (convertView instanceof TextView) ? (TextView) convertView : null;
			if (theRow == null)
			{
				theRow = new TextView(parent.getContext());
				// 12 dp vertical padding and twice that horizontally.
				int thePadding = lanroRo.__Global.DpToPx(12);
				theRow.setPadding(thePadding * 2, thePadding, thePadding * 2, thePadding);
				theRow.setTextSize(16);
			}
			theRow.setText((String) getItem(position));
			return theRow;
		}
	}
}
