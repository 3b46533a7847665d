/*
 * Lets the user create a new category or edit an existing one by choosing a name, a color and an
 * icon, then saves it through HistoryStore. onCreate builds the working Category from defaults or
 * from intent extras, fills the previews, and puts a color page and an image page in a ViewPager.
 * setColor and setImage update the model and the preview, and pass the value on to the other page.
 * The menu saves, deletes or leaves the screen.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dordelin.alldict.com.base.util.AppUtils;
import app.words.list.PlayerPagerAdapter;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dictionary.main.core.ui.fragment.ColorFragment;
import app.dictionary.main.core.ui.fragment.ImageFragment;

public class NewFavoriteActivity extends AppCompatActivity {

    /**
     * The category being built or edited; setColor, setImage and the save action write into it,
     * and save hands it to HistoryStore.
     */
    private Category favorite;

    private View colorPreview;
    private ImageView imagePreview;
    private TextView counterView;
    private EditText nameEdit;

    /**
     * True only when the intent carried an "image" extra; it decides update versus add on save,
     * the toolbar title, and whether delete does anything.
     */
    private boolean editMode = false;

    /**
     * Both page fields are created in setupViewPager and stay null until then, which setColor and
     * setImage guard against.
     */
    private ImageFragment imageFragment;

    private ColorFragment colorFragment;

    /**
     * Both pages get the same bundle holding the current image and color, so each opens with the
     * category's present choices; the color page is added first and so becomes the first tab.
     */
    private void setupViewPager(ViewPager viewPager) {

        Bundle b = new Bundle();
        b.putString("image", this.favorite.getImage());
        b.putString("color", this.favorite.getColor());

        imageFragment = new ImageFragment();
        colorFragment = new ColorFragment();

        imageFragment.setArguments(b);
        colorFragment.setArguments(b);

        PlayerPagerAdapter adapter = new PlayerPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(colorFragment, getString(R.string.color));
        adapter.addFragment(imageFragment, getString(R.string.image));

        viewPager.setAdapter(adapter);
    }


    /**
     * Stores the color string, tints the preview's GradientDrawable background and forwards the
     * color to the image page; the string must be in a form Color.parseColor accepts, such as
     * "#0a84bc", or it throws.
     */
    public void setColor(String color) {
        favorite.setColor(color);
        GradientDrawable drawableColor = (GradientDrawable) colorPreview.getBackground();
        drawableColor.setColor(Color.parseColor(color));
        // During onCreate this runs before setupViewPager, so the fragment is still null and the
        // guard skips it.
        if (imageFragment != null)
            imageFragment.setColor(color);
    }

    /**
     * Looks up the image name as a drawable resource of this package, so a name such as
     * "ic_folder_special_white_36dp" must exist as a drawable; getIdentifier returns 0 for an
     * unknown name.
     */
    public void setImage(String image) {
        favorite.setImage(image);
        imagePreview.setImageDrawable(ContextCompat.getDrawable(this, this.getResources().getIdentifier(image, "drawable", this.getPackageName())));

        if (colorFragment != null)
            colorFragment.setImage(image);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults for a new category: empty name, a blue color and a folder icon.
        favorite = new Category("", "#0a84bc", "ic_folder_special_white_36dp");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Only the "image" key is checked; id, name and color are then read as given, and
            // getInt yields 0 for a missing id.
            if (b.containsKey("image")) {
                favorite = new Category(
                        b.getInt("id"),
                        b.getString("name"),
                        b.getString("color"),
                        b.getString("image")

                );
                editMode = true;
            }
        }


        setContentView(R.layout.activity_new_favorite);

        colorPreview = findViewById(R.id.favorite_color);
        imagePreview = findViewById(R.id.favorite_image);
        counterView = findViewById(R.id.favorite_counter);
        nameEdit = findViewById(R.id.favorite_name);

        View counterImg = findViewById(R.id.favorite_counter_image);
        counterImg.setVisibility(View.VISIBLE);
        counterView.setVisibility(View.VISIBLE);

        nameEdit.setText(favorite.getName());

        // Pushes the starting color and image into the previews; the ViewPager does not exist yet,
        // so no page is notified.
        setColor(favorite.getColor());
        setImage(favorite.getImage());

        Toolbar toolbar = findViewById(R.id.toolbarNewFavorite);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (editMode) {
                getSupportActionBar().setTitle(getString(R.string.edit_map));
            } else {
                getSupportActionBar().setTitle(getString(R.string.new_map));
            }
        }

        ViewPager viewPager = findViewById(R.id.viewpagerNewFav);

        // The pages are built only when the layout contains the pager.
        if (viewPager != null) {

            setupViewPager(viewPager);
        }

        TabLayout tabLayout = findViewById(R.id.tabsNewFav);

        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save_fav) {
            String name = nameEdit.getText().toString();
            // An empty name saves nothing and leaves the screen open, though the click is still
            // reported as handled.
            if (name.length() > 0) {
                favorite.setName(name);
                if (editMode) {
                    // Edit mode updates the stored record by its id; otherwise a new record is
                    // added.
                    HistoryStore.getInstance(this).update(favorite);
                } else {
                    HistoryStore.getInstance(this).add(favorite);
                }

                AppUtils.hideKeyboard(this, nameEdit);

                finish();

            }

            return true;
        } else if (id == R.id.action_delete_fav) {
            // Delete acts only in edit mode, where the category came with a stored id; for a new
            // category the click is consumed without effect.
            if (editMode) {
                HistoryStore.getInstance(this).delete(favorite.getId());
                finish();
            }
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The delete item is made visible only in edit mode; otherwise it keeps the visibility the
        // menu resource gives it.
        if (editMode) {
            menu.findItem(R.id.action_delete_fav).setVisible(true);
        }
        return true;
    }

}
