/*
 * Makes a GridLayout act as a single-choice radio group over its direct RadioButton children. init
 * installs a pass-through hierarchy listener that gives each added RadioButton an id if it lacks
 * one and attaches a shared checked-change tracker. When a child is checked, the tracker unchecks
 * the previously checked child and records the new id through setCheckedId, which notifies the
 * group listener. mProtectFromCheckedChange is raised around the group's own setChecked calls so
 * the tracker ignores the callbacks they cause. A hierarchy listener supplied by callers is kept
 * inside the pass-through and called after the group's own handling.
 */
package co.cytetor.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import java.util.concurrent.atomic.AtomicInteger;

public class RadioGridGroup extends GridLayout {
    
    /**
     * -1 means no button is checked. clearCheck and getCheckedRadioButtonId use the same value.
     */
    private int mCheckedId = -1;
    /**
     * True only while the group itself toggles a child, so CheckedStateTracker returns early
     * instead of re-entering.
     */
    private boolean mProtectFromCheckedChange = false;
    
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private PassThroughHierarchyChangeListener mPassThroughListener;
    
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    
    /**
     * Shared by every group and starting at 1, so generated ids are never 0 or negative.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    
    public RadioGridGroup(Context context) {
        super(context);
        init();
    }
    
    public RadioGridGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // super is used because this class's override only stores the listener and would not
        // install the pass-through.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }
    
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener inside the pass-through rather than replacing it, so id
        // assignment and tracker wiring keep running.
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A checked id recorded before inflation finished is re-applied to the now-present
        // children. The guard stops the tracker from treating this as a user change.
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child that arrives already checked takes over the selection and unchecks the previous
        // one. This happens before super.addView, so the tracker is attached only after the state
        // is settled.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }
    
    public void check(int id) {
        // A repeated check of the current id is ignored. -1 always passes, so clearCheck still
        // notifies the listener even when nothing was checked.
        if (id != -1 && (id == mCheckedId)) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }
    
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }
    
    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this group and its descendants. Missing ids and views that are not
        // RadioButtons are ignored silently.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }
    
    public void clearCheck() {
        check(-1);
    }
    
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(RadioGridGroup.class.getName());
    }
    
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGridGroup.class.getName());
    }
    
    public static int generateViewId() {
        // Compare-and-set loop: if another thread moved the counter between the read and the set,
        // it retries with the fresh value. At 0x00FFFFFF that value is returned and the counter
        // wraps to 1.
        while (true) {
            final int result = sNextGeneratedId.get();
            // Keep generated IDs within the low 24 bits.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1; // Roll over to 1, not 0.
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
    
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
    
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Callbacks caused by the group's own setChecked calls stop here.
            if (mProtectFromCheckedChange) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Unchecks the previous child under the guard, then records the id of the button that
            // fired the callback.
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            int id = button.getId();
            setCheckedId(id);
        }
    }
    
    public static interface OnCheckedChangeListener {
        
        public void onCheckedChanged(RadioGridGroup group, int checkedId);
    }
    
    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        public void onChildViewAdded(View parent, View child) {
            // Only direct RadioButton children are wired. Children added deeper in the tree are
            // not tracked.
            if (parent == RadioGridGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // The selection is tracked by id, so a button without one gets a generated id
                // before the tracker is attached.
                if (id == View.NO_ID) {
                    id = RadioGridGroup.generateViewId();
                    child.setId(id);
                }
                ((RadioButton) child)
                        .setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }
            
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }
        
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the tracker stops a removed button from changing this group's checked id.
            if (parent == RadioGridGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        } // end of onChildViewRemoved
    }
    
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
