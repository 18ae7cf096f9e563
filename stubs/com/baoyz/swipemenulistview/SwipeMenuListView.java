// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (baoyz SwipeMenuListView library).
// Instead of swiping, a long press on a row opens a dialog with that row's menu buttons (from the
// SwipeMenuCreator, by the row's view type); a tap on a button reports the row position and the
// button index to the OnMenuItemClickListener. A listener returning false closes the dialog. A
// later setOnItemLongClickListener replaces the long press that opens the menu.
package com.baoyz.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SwipeMenu menu = new SwipeMenu(getAdapter().getItemViewType(position));
                mMenuCreator.create(menu);
                if (menu.getMenuItems().isEmpty()) {
                    return false;
                }
                showMenu(position, menu);
                return true;
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    private void showMenu(final int position, final SwipeMenu menu) {
        LinearLayout row = new LinearLayout(getContext());
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(row).create();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(item.getIcon());
            button.setBackground(item.getBackground());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), item.getWidth()));
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemClickListener == null
                            || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        dialog.dismiss();
                    }
                }
            });
            row.addView(button);
        }
        dialog.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
