/*
 * Binds the input step's eight text fields and the rlYoung block, and clears all nine on unbind.
 * The signer's name, id card, address and contact fields, and the four etAudio fields, are the
 * ones WriteSignFragment reads. It puts the etAudio fields under its guardian text, so they must
 * be bound before that step becomes visible.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class YoungInputInfoFragment_ViewBinding implements Unbinder {
  public YoungInputInfoFragment target;

  @UiThread
  public YoungInputInfoFragment_ViewBinding(YoungInputInfoFragment target, View source) {
    this.target = target;

    // Every id must exist in source. A missing one throws and stops the constructor, so the fields
    // after it stay unbound.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etConnect = Utils.findRequiredViewAsType(source, R.id.et_connect, "field 'etConnect'", EditText.class);
    target.etAudioName = Utils.findRequiredViewAsType(source, R.id.et_audio_name, "field 'etAudioName'", EditText.class);
    target.etAudioIdCard = Utils.findRequiredViewAsType(source, R.id.et_audio_id_card, "field 'etAudioIdCard'", EditText.class);
    target.etAudioAddress = Utils.findRequiredViewAsType(source, R.id.et_audio_address, "field 'etAudioAddress'", EditText.class);
    target.etAudioPhone = Utils.findRequiredViewAsType(source, R.id.et_audio_phone, "field 'etAudioPhone'", EditText.class);
    target.rlYoung = Utils.findRequiredViewAsType(source, R.id.rl_young, "field 'rlYoung'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungInputInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.etName = null;
    target.etIdCard = null;
    target.etAddress = null;
    target.etConnect = null;
    target.etAudioName = null;
    target.etAudioIdCard = null;
    target.etAudioAddress = null;
    target.etAudioPhone = null;
    target.rlYoung = null;
  }
}
