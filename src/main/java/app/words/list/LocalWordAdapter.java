/*
 * Shows the words of one category in a RecyclerView and supports multi-selection through a
 * contextual action mode. Binding a row attaches listeners that play speech, open details, start
 * selection on long press and toggle the learned flag. While the mode is active, row taps change
 * the selection kept in selectedPositions. The mode's menu deletes, copies or moves the selected
 * words, and deletion edits both the items list and the history store. Ending the mode clears the
 * selection and redraws all rows.
 */
package app.words.list;

import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dict.ui.dialog.MapChooseDialog;
import app.ui.fragment.WordActionListener;

import dordelin.alldict.com.base.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocalWordAdapter extends RecyclerView.Adapter<LocalWordAdapter.WordViewHolder> implements ActionMode.Callback {

    /**
     * Keys are adapter positions of selected rows, and only true is ever stored because
     * unselecting deletes the key, so size() is the selection count.
     */
    private SparseBooleanArray selectedPositions;

    /**
     * Package-visible for the row listeners, which cast it to Activity or FavoriteViewActivity.
     */
    Context context;
    private WordActionListener callback;
    /**
     * Held by reference, so deleting here also removes entries from the list the caller passed in.
     */
    private List<DictionaryEntry> items;
    /**
     * Supplies the title and play-button color and the extras passed to the detail screen.
     */
    Category category;
    /**
     * Non-null only while selection mode is active; the click listeners check it to choose between
     * selecting a row and opening a word.
     */
    ActionMode actionMode;

    /**
     * Looks up each row's views once; learnedCheckBox is package-visible so LearnedClickListener
     * can read it.
     */
    class WordViewHolder extends RecyclerView.ViewHolder {

        CheckBox learnedCheckBox;
        private TextView title;
        private TextView translation;
        private ImageButton playButton;
        private TextView transcription;
        private RelativeLayout container;
        private ImageButton bookmarkButton;
        private ImageView errorIcon;

        public WordViewHolder(View itemView) {

            super(itemView);
            title = itemView.findViewById(R.id.tvLocalWordName);
            translation = itemView.findViewById(R.id.tvLocalTransName);
            playButton = itemView.findViewById(R.id.btnPlayLocalWord);
            transcription = itemView.findViewById(R.id.tvLocalTranscription);

            // The font is loaded from assets for every new holder, so transcriptions render in the
            // bundled typeface.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "lsansuni.ttf");
            transcription.setTypeface(face);

            container = itemView.findViewById(R.id.rlPlayLocalWord);
            learnedCheckBox = itemView.findViewById(R.id.cbLearned);

            errorIcon = itemView.findViewById(R.id.ivError);
            bookmarkButton = itemView.findViewById(R.id.btnBookmark);
        }
    }

    public LocalWordAdapter(List<DictionaryEntry> items, Context context, Category category, WordActionListener callback) {

        this.items = items;
        this.context = context;
        this.category = category;
        this.callback = callback;
        selectedPositions = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {

        DictionaryEntry word = items.get(position);
        holder.title.setText(word.getName());

        // Joins translation names with ", ": entries a and b give "a, b", and no translations give
        // an empty string.
        boolean first = true;

        String wordsList = "";

        for (DictionaryEntry entry : word.getTranslations()) {

            if (!first) wordsList += ", ";

            wordsList += entry.getName();

            first = false;
        }

        // The category color must be a string Color.parseColor accepts, otherwise binding throws.
        int color = Color.parseColor(category.getColor());
        holder.playButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        holder.translation.setText(wordsList);
        holder.title.setTextColor(color);

        // Listeners are recreated on each bind so a recycled row captures its current position and
        // word.
        holder.playButton.setOnClickListener(new WordSpeakListener(this, word));

        // The activated state mirrors whether this position is selected.
        holder.itemView.setActivated(selectedPositions.get(position, false));

        holder.itemView.setOnClickListener(new WordDetailClickListener(this, position, word));
        holder.itemView.setOnLongClickListener(new WordLongClickListener(this, position));

        // The speech control is hidden for languages AppUtils reports as unsupported.
        if (AppUtils.isSpeechSupported(word.getLangId())) {

            holder.container.setVisibility(View.VISIBLE);
        } else {

            holder.container.setVisibility(View.GONE);
        }

        // detach the listener so setting the state below does not trigger it
        holder.learnedCheckBox.setOnClickListener(null);

        // a progress of 6 or more counts as learned
        if (word.getLearnProgress() >= 6) {

            holder.learnedCheckBox.setChecked(true);
        } else {

            holder.learnedCheckBox.setChecked(false);
        }

        // A progress below -1, for example -2, shows the error icon; -1 itself does not.
        if (word.getLearnProgress() < -1) {

            holder.errorIcon.setVisibility(View.VISIBLE);
        } else {

            holder.errorIcon.setVisibility(View.GONE);
        }

        // A non-null word color shows the bookmark button tinted with that color.
        if (word.getColor() != null) {

            holder.bookmarkButton.setColorFilter(Color.parseColor(word.getColor()));
            holder.bookmarkButton.setVisibility(View.VISIBLE);
        } else {

            holder.bookmarkButton.setVisibility(View.GONE);
        }

        holder.learnedCheckBox.setOnClickListener(new LearnedClickListener(this, holder, word));

        // The transcription is shown only when it is non-null and non-empty.
        if (word.getTranscription() != null) {

            if (word.getTranscription().length() > 0) {

                holder.transcription.setText(word.getTranscription());
                holder.transcription.setVisibility(View.VISIBLE);
            } else {

                holder.transcription.setVisibility(View.GONE);
            }
        } else {

            holder.transcription.setVisibility(View.GONE);
        }
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_word_item, parent, false);

        return new WordViewHolder(view);
    }

    /**
     * Needs an active actionMode. It toggles one row and retitles the mode with the count, for
     * example "2 " followed by the selected_count string. It ends the mode when the last row is
     * unselected.
     */
    void selectItem(int position) {

        toggleSelection(position);
        String title = getSelectedCount() + " " + context.getString(R.string.selected_count);
        actionMode.setTitle(title);

        if (selectedPositions.size() == 0) {

            finishActionMode();
        }
    }

    /**
     * Deleting the key instead of storing false keeps size() equal to the number of selected rows.
     */
    private void toggleSelection(int position) {

        if (selectedPositions.get(position, false)) {

            selectedPositions.delete(position);
        } else {

            selectedPositions.put(position, true);
        }

        notifyItemChanged(position);
    }

    /**
     * Redraws every row, since any of them may have been shown as selected.
     */
    private void clearSelection() {

        selectedPositions.clear();
        notifyDataSetChanged();
    }

    private int getSelectedCount() {

        return selectedPositions.size();
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so the list runs from the lowest to
     * the highest position.
     */
    private List<Integer> getSelectedPositions() {

        List<Integer> positions = new ArrayList<Integer>(selectedPositions.size());

        for (int i = 0; i < selectedPositions.size(); i++) {

            positions.add(selectedPositions.keyAt(i));
        }

        return positions;
    }

    /**
     * Does nothing when no mode is active, so repeated calls are harmless.
     */
    public void finishActionMode() {

        if (actionMode != null) {

            actionMode.finish();
            // Cleared at once so row taps go back to opening details.
            actionMode = null;
            clearSelection();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_local_word, menu);
        return true;
    }

    /**
     * Returning false tells the framework the menu was not changed.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Each action reads the selection and acts only when it is non-empty; unknown items return
        // false so they can be handled elsewhere.
        switch (item.getItemId()) {

            case R.id.delete_local_woord:

                // Example: selection {1, 4} gives [1, 4], and the loop below removes index 4 then
                // index 1, so list holds the entries in that order.
                List<Integer> positions = getSelectedPositions();

                if (positions.size() > 0) {

                    // walk backwards so removals do not shift the remaining positions
                    ArrayList<DictionaryEntry> list = new ArrayList<DictionaryEntry>();
                    for (int i = positions.size() - 1; i >= 0; i--) {

                        int position = positions.get(i);
                        list.add(items.get(position));
                        items.remove(position);
                    }

                    // The removed words are deleted from the store in one call, after the
                    // in-memory list has been updated.
                    HistoryStore.getInstance(context).deleteWords(list);

                    // Ending the mode also redraws all rows, before the toast and before the host
                    // is told that words were deleted.
                    finishActionMode();
                    AppUtils.getInstance(context).showToast(context.getString(R.string.deleted));
                    callback.onWordsDeleted();
                }

                break;
            case R.id.action_copy_word:

                positions = getSelectedPositions();

                if (positions.size() > 0) {

                    // Copy and move hand the selected words, in reverse position order, to
                    // MapChooseDialog without changing items; the dialog's mode decides the
                    // action.
                    ArrayList<DictionaryEntry> list = new ArrayList<DictionaryEntry>();
                    for (int i = positions.size() - 1; i >= 0; i--) {

                        int position = positions.get(i);
                        list.add(items.get(position));
                    }

                    MapChooseDialog dialog = new MapChooseDialog();
                    dialog.setMode(MapChooseDialog.ChooserMode.COPY);
                    dialog.setWords(list);
                    // The context must be an Activity here to reach its fragment manager.
                    dialog.show(((Activity) context).getFragmentManager(), "map_choose");
                }

                break;
            case R.id.action_move_word:

                positions = getSelectedPositions();

                if (positions.size() > 0) {

                    ArrayList<DictionaryEntry> list = new ArrayList<DictionaryEntry>();
                    for (int i = positions.size() - 1; i >= 0; i--) {

                        int position = positions.get(i);
                        list.add(items.get(position));
                    }

                    MapChooseDialog dialog = new MapChooseDialog();
                    dialog.setMode(MapChooseDialog.ChooserMode.MOVE);
                    dialog.setWords(list);
                    dialog.show(((Activity) context).getFragmentManager(), "map_choose");
                }

                break;
            default:

                return false;
        }

        return true;
    }

    /**
     * Called whenever the mode ends, including when the user dismisses it, so the reference and
     * the selection are reset here too.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {

        actionMode = null;
        clearSelection();
    }
}
