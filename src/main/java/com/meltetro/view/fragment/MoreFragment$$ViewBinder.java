/*
 * Connects MoreFragment's fields to the views of its inflated layout, wires its clickable rows,
 * and later clears those fields again. bind looks up each required id through the Finder and casts
 * it to the field's type. For each row listed in the fragment's @OnClick, it installs a debouncing
 * listener that forwards the click to the fragment's single onClick, which then switches on the
 * view id. unbind must follow once the views are gone, so the fragment holds no references to
 * them.
 */
package com.meltetro.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltetro.R;
import com.meltetro.view.view.TitleView;

public class MoreFragment$$ViewBinder<T extends MoreFragment>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * If any id is missing from the layout, findRequiredView fails with the quoted description
   * naming the field. The layout must therefore contain all fourteen ids before bind is called.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.mTitle = ((TitleView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'"));
    // The found view is kept in a local because it is needed twice: once cast into the field and
    // once as the target of the click listener. The same local is reused for each later row.
    View view = (View)finder.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = ((RelativeLayout)finder.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'"));
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap opens one screen, not two. doClick passes the tapped view so
    // that onClick can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_newbie_guide, "field 'mRlNewbieGuide' and method 'onClick'");
    target.mRlNewbieGuide = ((RelativeLayout)finder.castView(view, R.id.rl_newbie_guide, "field 'mRlNewbieGuide'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_description_charges, "field 'mRlDescriptionCharges' and method 'onClick'");
    target.mRlDescriptionCharges = ((RelativeLayout)finder.castView(view, R.id.rl_description_charges, "field 'mRlDescriptionCharges'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_security_assurance, "field 'mRlSecurityAssurance' and method 'onClick'");
    target.mRlSecurityAssurance = ((RelativeLayout)finder.castView(view, R.id.rl_security_assurance, "field 'mRlSecurityAssurance'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_help_center, "field 'mRlHelpCenter' and method 'onClick'");
    target.mRlHelpCenter = ((RelativeLayout)finder.castView(view, R.id.rl_help_center, "field 'mRlHelpCenter'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_contact_service, "field 'mRlContactService' and method 'onClick'");
    target.mRlContactService = ((RelativeLayout)finder.castView(view, R.id.rl_contact_service, "field 'mRlContactService'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_cooperative_partner, "field 'mRlCooperativePartner' and method 'onClick'");
    target.mRlCooperativePartner = ((RelativeLayout)finder.castView(view, R.id.rl_cooperative_partner, "field 'mRlCooperativePartner'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rl_mediaLink, "field 'mRlMediaLink' and method 'onClick'");
    target.mRlMediaLink = ((RelativeLayout)finder.castView(view, R.id.rl_mediaLink, "field 'mRlMediaLink'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // These four views get field bindings but no listener, because they only display the service
    // phone and the version text and badge rather than react to taps.
    target.tvPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.fragment_more_tv_service_phone, "field 'tvPhone'"), R.id.fragment_more_tv_service_phone, "field 'tvPhone'"));
    target.mTvVersionUpdating = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_version_updating, "field 'mTvVersionUpdating'"), R.id.tv_version_updating, "field 'mTvVersionUpdating'"));
    target.ivNewVersion = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_version_new, "field 'ivNewVersion'"), R.id.iv_version_new, "field 'ivNewVersion'"));
    target.mTvVersionText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_version_text, "field 'mTvVersionText'"), R.id.tv_version_text, "field 'mTvVersionText'"));
    // The version row is bound last. Its click reaches the same onClick, which for this id runs
    // the update check instead of starting an activity.
    view = (View)finder.findRequiredView(source, R.id.rl_version_updating, "field 'mRlVersionUpdating' and method 'onClick'");
    target.mRlVersionUpdating = ((RelativeLayout)finder.castView(view, R.id.rl_version_updating, "field 'mRlVersionUpdating'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }
  
  /**
   * Sets every field bound in bind back to null, so the fragment keeps no references to the views
   * of a destroyed layout. Any field added to bind needs a matching line here.
   */
  public void unbind(T target)
  {
    target.mTitle = null;
    target.mRlAboutUs = null;
    target.mRlNewbieGuide = null;
    target.mRlDescriptionCharges = null;
    target.mRlSecurityAssurance = null;
    target.mRlHelpCenter = null;
    target.mRlContactService = null;
    target.mRlCooperativePartner = null;
    target.mRlMediaLink = null;
    target.tvPhone = null;
    target.mTvVersionUpdating = null;
    target.ivNewVersion = null;
    target.mTvVersionText = null;
    target.mRlVersionUpdating = null;
  }
}
