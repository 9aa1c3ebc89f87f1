/*
 * Keeps the startup screen's message text and progress bar in step with a StartupViewModel.
 * Setting the view model, or a change to its startupProgress observable, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-reads the progress
 * object and pushes its message, maximum and progress into the views. Reads and writes of
 * mDirtyFlags are guarded by synchronizing on this binding.
 */
package org.valnoria.ldsmusic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.ldsmusic.ux.startup.StartupViewModel;

public class StartupActivityBindingImpl extends StartupActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means startupProgress changed, 0x2 means a view model was set, and 0x4 means
     * invalidateAll was called. Starting at -1 sets every bit, so bindings count as pending from
     * construction on.
     */
    private long mDirtyFlags = -1L;

    public StartupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three slots: the root at 0, the progress bar at 1 and the message
        // text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StartupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags by which mapBindings located these views.
        this.mboundView0.setTag(null);
        this.messageTextView.setTag(null);
        this.startupProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x7 mask in executeBindings treats 0x4 like
                // any other bit, so everything is re-read.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. Any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((StartupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StartupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit is set before the rebind request, so the next executeBindings
            // sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the startupProgress field that executeBindings registers with
                // updateRegistration.
                return onChangeViewModelStartupProgress((androidx.databinding.ObservableField<org.valnoria.ldsmusic.ux.startup.StartupViewModel.StartupProgress>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartupProgress(androidx.databinding.ObservableField<org.valnoria.ldsmusic.ux.startup.StartupViewModel.StartupProgress> ViewModelStartupProgress, int fieldId) {
        // fieldId 0 is what ObservableField reports when its whole value is set; any other field
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // the views update sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressUserMessage = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressMaxProgress = 0;
        org.valnoria.ldsmusic.ux.startup.StartupViewModel.StartupProgress viewModelStartupProgress = null;
        androidx.databinding.ObservableField<org.valnoria.ldsmusic.ux.startup.StartupViewModel.StartupProgress> viewModelStartupProgress1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressProgress = 0;
        org.valnoria.ldsmusic.ux.startup.StartupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // Each read is guarded, so a missing view model, field or progress value leaves
                // the defaults. For a null view model, the message is null and the maximum and
                // progress are both 0.
                if (viewModel != null) {
                    // read viewModel.startupProgress
                    viewModelStartupProgress1 = viewModel.getStartupProgress();
                }
                // Runs even when the field is null, which moves the listener off any observable
                // held by a previous view model.
                updateRegistration(0, viewModelStartupProgress1);


                if (viewModelStartupProgress1 != null) {
                    // read viewModel.startupProgress.get()
                    viewModelStartupProgress = viewModelStartupProgress1.get();
                }


                if (viewModelStartupProgress != null) {
                    // read viewModel.startupProgress.get().userMessage
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressUserMessage = viewModelStartupProgress.getUserMessage();
                    // read viewModel.startupProgress.get().maxProgress
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressMaxProgress = viewModelStartupProgress.getMaxProgress();
                    // read viewModel.startupProgress.get().progress
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressProgress = viewModelStartupProgress.getProgress();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressUserMessage);
            // The maximum is set before the progress because the bar clamps progress to its
            // current maximum. With an old maximum of 100, applying max 200 and progress 150 in
            // the other order would leave the bar at 100.
            this.startupProgressBar.setMax(androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressMaxProgress);
            this.startupProgressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelStartupProgressProgress);
        }
    }
}
