package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nexdev.fluap2p.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.list.ItemAdapterBase;
import app.list.OptionAdapter;
import app.list.SelectionAdapter;
import dialog.MessageDialog;
import dialog.TipDialog;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void theDialogsCloseOnTheirButtons() {
        MessageDialog message = new MessageDialog(activity, "m");
        message.show();
        message.findViewById(R.id.dialog_ok).performClick();
        assertFalse(message.isShowing());
        for (int button : new int[] {R.id.dialog_ok, R.id.dialog_cancel}) {
            TipDialog tip = new TipDialog(activity, "t");
            tip.show();
            tip.findViewById(button).performClick();
            assertFalse(tip.isShowing());
        }
    }

    /** Rows that a click hands to the given kind of ClickHandler. */
    private <A extends RecyclerView.Adapter<RecyclerView.ViewHolder>> RecyclerView list(A adapter) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 500, 500);
        return recycler;
    }

    private static RecyclerView.ViewHolder row(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
        return new RecyclerView.ViewHolder(view) {};
    }

    @Test
    public void aClickMovesTheSelectionOfTheSelectionAndOptionLists() {
        SelectionAdapter selection = new SelectionAdapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return row(p); }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { h.itemView.setOnClickListener(new ClickHandler(12, this)); }
            public int getItemCount() { return 3; }
        };
        RecyclerView recycler = list(selection);
        recycler.getChildAt(2).performClick();
        assertEquals(2, selection.selectedPosition);
        assertEquals(2, selection.clickedPosition);

        OptionAdapter option = new OptionAdapter() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return row(p); }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { h.itemView.setOnClickListener(new ClickHandler(16, this)); }
            public int getItemCount() { return 3; }
        };
        recycler = list(option);
        recycler.getChildAt(1).performClick();
        assertEquals(1, option.selectedPosition);
    }

    @Test
    public void theItemListClicksItsCurrentRow() {
        boolean[] clicked = new boolean[3];
        ItemAdapterBase items = new ItemAdapterBase() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return row(p); }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { h.itemView.setOnClickListener(v -> clicked[i] = true); }
            public int getItemCount() { return 3; }
        };
        list(items);
        items.focusPosition = 2;
        new ClickHandler(14, items).onClick(null);
        assertTrue(clicked[2]);
        assertEquals(1, ItemAdapterBase.clickState);
    }
}
