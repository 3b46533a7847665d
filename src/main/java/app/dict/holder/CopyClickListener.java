/*
 * Copies the phrase request's name to the clipboard through AppUtils when the copy button in
 * TopHeaderHolder is tapped.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.AppUtils;
import app.dict.model.PhraseRequest;

import android.content.Context;
import android.view.View;

class CopyClickListener implements View.OnClickListener {

    final TopHeaderHolder holder;
    final Context context;
    final PhraseRequest item;

    CopyClickListener(TopHeaderHolder holder, Context context, PhraseRequest item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is captured at bind time. Each rebind installs a new listener, so the name
        // copied is the one last bound.
        AppUtils.getInstance(context).copyToClipboard(item.getName());
    }
}
