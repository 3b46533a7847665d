/*
 * Holds the editable detail row of the add-favorite screen. The constructor connects the
 * select-all box, the bookmark, the map card, the more button and the add-translation button to
 * small listener classes. Those listeners reach back through the package-visible context field.
 * bind stores that context, which the listeners need to be an AddFavActivity, and then shows the
 * entry name, its category's name, icon and color, the bookmark tint and the description. Each
 * bind puts a new DescriptionWatcher on the description field, so typed edits go to the entry
 * being shown.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.item.FavoriteItem;
import app.dict.ui.dialog.MapChooseDialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class FavDetailHolder extends BaseHolder {

    private TextView wordText;
    private TextView mapText;
    private ImageButton bookmarkButton;
    private ImageView mapImage;
    private EditText descriptionEdit;
    private DescriptionWatcher descriptionWatcher;
    /**
     * Set by bind and read by the listener classes, so bind must run before any of them is
     * clicked.
     */
    Context context;

    public FavDetailHolder(View view)
    {
        super(view);
        wordText = view.findViewById(R.id.tvAddFavWord);
        mapText = view.findViewById(R.id.tvAddFavMap);
        bookmarkButton = view.findViewById(R.id.btnBookmark);
        descriptionEdit = view.findViewById(R.id.etDescription);
        CardView cardView = view.findViewById(R.id.btnChooseMap);
        ImageButton moreButton = view.findViewById(R.id.btnMoreFav);
        mapImage = view.findViewById(R.id.ivAddFavMap);
        ((CheckBox)view.findViewById(R.id.cbSelectAll)).setOnCheckedChangeListener(new AddFavCheckListener(this));
        bookmarkButton.setOnClickListener(new ColorPickerClickListener(this));
        cardView.setOnClickListener(new ChooseMapClickListener(this));
        // The map card and the more button both open the same map chooser.
        moreButton.setOnClickListener(new MoreMapClickListener(this));
        view.findViewById(R.id.btnAddTrans).setOnClickListener(new AddTranslationClickListener(this));
    }

    final void showMapDialog()
    {
        // Requires context to be an AddFavActivity.
        new MapChooseDialog().show(((AddFavActivity)context).getFragmentManager(), "map_choose");
    }

    @Override
    public void bind(Context context, DetailItem detailItem)
    {
        this.context = context;
        FavoriteItem favoriteItem = (FavoriteItem)detailItem;
        wordText.setText(favoriteItem.getEntry().getName());
        mapText.setText(favoriteItem.getCategory().getName());
        // The category's image name is resolved to a drawable id at runtime. A name with no
        // matching drawable resolves to id 0.
        Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(favoriteItem.getCategory().getImage(), "drawable", context.getPackageName()));
        mapImage.setImageDrawable(drawable);
        ((GradientDrawable)mapImage.getBackground()).setColor(Color.parseColor(favoriteItem.getCategory().getColor()));
        String color = favoriteItem.getEntry().getColor();
        // An entry with no color of its own gets the theme's gray tint.
        if(color != null)
        {
            bookmarkButton.setColorFilter(Color.parseColor(color));
        } else
        {
            bookmarkButton.setColorFilter(ThemeColors.getColor(context, R.color.theme_text_gray));
        }
        // The previous bind's watcher goes first, so it neither takes this text nor later typing.
        if(descriptionWatcher != null)
        {
            descriptionEdit.removeTextChangedListener(descriptionWatcher);
        }
        descriptionEdit.setText(favoriteItem.getEntry().getDescription());
        // Moves the cursor to the end of the text. The description must not be null here.
        descriptionEdit.setSelection(favoriteItem.getEntry().getDescription().length());
        // The new watcher holds this bind's item, so a recycled holder writes only into the entry
        // it currently shows.
        descriptionWatcher = new DescriptionWatcher(this, favoriteItem);
        descriptionEdit.addTextChangedListener(descriptionWatcher);
    }

}
