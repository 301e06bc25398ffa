/*
 * Eight concrete bindings, one per match layout, each built from a root view. Each constructor
 * looks up that layout's ids on the root once and hands the views to its abstract binding, and
 * nothing is bound after that. All eight share one body: the root is linked to the binding, every
 * variable is refused, and invalidation, pending checks and executeBindings do nothing, so the
 * views change only through their fields.
 */
package org.welbenix.android.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.nexdev.fluap2p.R

/** The bindings of the match screens' layouts: their views by id, nothing bound from variables. */
class ActivityEventScheduleBindingImpl(component: DataBindingComponent?, root: View) :
    ActivityEventScheduleBinding(component, root, 0, root.findViewById(R.id.vg_left)) {
    /**
     * setRootTag links the binding to the root first, and only then is the root's plain tag
     * cleared, so View.getTag() on the root returns null afterwards.
     */
    init { setRootTag(root); root.tag = null }
    /**
     * No variable is accepted, whatever its id.
     */
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    /**
     * The local field count passed up is 0, so there are no observed fields and no change ever
     * asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * With nothing bound from data there is no dirty state to set, so nothing is ever pending.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * Same body as the class above; if the root has no view with id rv_left, findViewById gives null
 * and the field holds null.
 */
class PhoneActivityEventsScheduleBindingImpl(component: DataBindingComponent?, root: View) :
    PhoneActivityEventsScheduleBinding(component, root, 0, root.findViewById(R.id.rv_left)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * Two views are looked up, the list first and the name TextView second, in the order the
 * constructor takes them.
 */
class ActivityMatchRankingBindingImpl(component: DataBindingComponent?, root: View) :
    ActivityMatchRankingBinding(component, root, 0, root.findViewById(R.id.rv_right), root.findViewById(R.id.tv_match_name)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class PhoneActivityMatchRankingBindingImpl(component: DataBindingComponent?, root: View) :
    PhoneActivityMatchRankingBinding(component, root, 0, root.findViewById(R.id.rv_right), root.findViewById(R.id.tv_match_name)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * Only the name TextView is looked up; the rest of the layout is reached through the root.
 */
class PhoneFragmentRankingBindingImpl(component: DataBindingComponent?, root: View) :
    PhoneFragmentRankingBinding(component, root, 0, root.findViewById(R.id.tv_match_name)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class ActivityGameDetailBindingImpl(component: DataBindingComponent?, root: View) :
    ActivityGameDetailBinding(component, root, 0, root.findViewById(R.id.tv_time)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class PhoneActivityGameDetailBindingImpl(component: DataBindingComponent?, root: View) :
    PhoneActivityGameDetailBinding(component, root, 0, root.findViewById(R.id.tv_time)) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * Five ids are looked up and passed in the constructor's order: hgv, the left arrow, the right
 * arrow, then rv_bottom before rv_top.
 */
class FragmentDetailsBindingImpl(component: DataBindingComponent?, root: View) : FragmentDetailsBinding(
    component, root, 0, root.findViewById(R.id.hgv), root.findViewById(R.id.iv_left_arrow),
    root.findViewById(R.id.iv_right_arrow), root.findViewById(R.id.rv_bottom), root.findViewById(R.id.rv_top)
) {
    init { setRootTag(root); root.tag = null }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
