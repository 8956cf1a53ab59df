/*
 * Shows chapter titles as cards in a RecyclerView; a tap or a long press opens a dialog that
 * offers to study or test that chapter. onBindViewHolder writes each title and stores the chapter
 * index as the title view's tag. The click handler reads that tag back from the card, stores it in
 * Home.curr, and the chosen button starts ResultsActivity or QuizActivity, which both read
 * Home.curr. The single AlertDialog.Builder passed in is reconfigured and shown again on every
 * click.
 */
package org.daldanor.learnsanskrit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class MyAppsViewAdapter extends RecyclerView.Adapter<MyAppsViewAdapter.MyAppsViewHolder> {
    Chapter[] chapters;
    Context context;
    private AlertDialog.Builder mAlertDialog;
    /**
     * Keeps references to the given array and builder; the array length is the item count, so
     * every entry must be non-null when it is bound.
     */
    public MyAppsViewAdapter(Context context, Chapter[] chapters, final AlertDialog.Builder mAlertDialog) {
        this.chapters = chapters;
        this.context = context;
        this.mAlertDialog = mAlertDialog;
    }
    @Override
    public int getItemCount() {
        return this.chapters.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(MyAppsViewHolder holder, int position) {
        holder.titleView.setText(this.chapters[position].Title);
        // The index is boxed to an Integer and cast back in the click handler.
        holder.titleView.setTag(this.chapters[position].index);
        // Each bind replaces the listener left over from the holder's previous position.
        holder.setClickListener(new MyAppsViewHolder.ClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                // The handler ignores position and walks the clicked card instead: the CardView's
                // first child must be a LinearLayout whose second child is the title TextView, or
                // these casts fail.
                LinearLayout parent = (LinearLayout) ((CardView) view).getChildAt(0);
                TextView textView=(TextView) parent.getChildAt(1);
                // Unboxes the tag set in onBindViewHolder; a view without that tag would throw
                // here.
                int index= (int) textView.getTag();
                System.out.println(index);
                // Home.curr is set before the dialog so either activity opens this chapter.
                Home.curr=index;
                // Each call overwrites the shared builder's title, message, icon and buttons, and
                // show() builds a new dialog; the message is the tapped chapter's title.
                mAlertDialog.setTitle("\u0938\u0902\u0938\u094d\u0915\u0943\u0924 \u0938\u0940\u0916\u0947\u0902")
                        .setMessage(textView.getText().toString())
                        .setIcon(R.mipmap.ic_launcher)
                        .setPositiveButton("\u0938\u0940\u0916\u0928\u093e", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent i = new Intent(context, ResultsActivity.class);
                                context.startActivity(i);
                            }
                        })
                        .setNegativeButton("\u092a\u0930\u0940\u0915\u094d\u0937\u093e", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Intent i = new Intent(context, QuizActivity.class);
                                context.startActivity(i);
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        });
}



    @Override
    public MyAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the card correct layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myapp_card_small, parent, false);
        return new MyAppsViewHolder(v);
    }

    /**
     * Forwards both click kinds to the listener set in onBindViewHolder, so a bind must happen
     * before any click.
     */
    public static class MyAppsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView titleView;
        ImageView logoView;
        private ClickListener clickListener;

        MyAppsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sMyCardTitle);
            logoView = itemView.findViewById(R.id.sMyCardLogo);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onClick(v, getPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getPosition(), true);
            // Returning true consumes the long press so a normal click does not also fire.
            return true;
        }

        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public interface ClickListener {
            void onClick(View v, int position, boolean isLongClick);
        }
    }
}
