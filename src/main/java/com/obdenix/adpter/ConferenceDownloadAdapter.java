/*
 * Lists downloadable files. getView sets each title and builds one listener that it attaches to
 * both the row and its button, and that listener passes the file URL to openFile. openFile rejects
 * a null or empty URL with a toast. Otherwise it starts an ACTION_VIEW intent for the URL and
 * shows the same toast if no app can take it.
 */
package com.obdenix.adpter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Download;

import java.util.List;

/**
 * Conference files: title and a download button. The screens' item click does nothing, so the
 * row itself opens the file's address with ACTION_VIEW and the system picks the browser or
 * viewer.
 */
public class ConferenceDownloadAdapter extends BaseAdapter {
	private Context context;
	private List<Download> downloads;

	public ConferenceDownloadAdapter(Context context, List<Download> downloads) {
		this.context = context;
		this.downloads = downloads;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return downloads != null ? downloads.size() : 0;
	}

	@Override
	public Download getItem(int position) {
		// Positions past the end give null, and getView then attaches no listeners for that row.
		return downloads != null && downloads.size() > position ? downloads.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_download_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.download = (Button) convertView.findViewById(R.id.download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the listener keeps this row's file; a new listener is built on each bind, so a
		// recycled row opens the current file.
		final Download download = getItem(position);
		if (download != null) {
			holder.title.setText(download.getTitle());
			// The whole row and its button both open the file.
			View.OnClickListener open = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					openFile(download.getFileurl());
				}
			};
			// A click listener on the row view takes the tap itself, so the row opens the file
			// whatever the list's item listener does.
			convertView.setOnClickListener(open);
			holder.download.setOnClickListener(open);
		}
		return convertView;
	}

	private void openFile(String fileurl) {
		// TextUtils.isEmpty covers both null and "", so Uri.parse is never handed a null.
		if (TextUtils.isEmpty(fileurl)) {
			Toast.makeText(context, R.string.open_file_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// startActivity throws ActivityNotFoundException when no installed app handles the URI;
		// catching it shows the toast instead of crashing.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileurl)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, R.string.open_file_failed, Toast.LENGTH_SHORT).show();
		}
	}

	class ViewHolder {
		TextView title;
		Button download;
	}
}
