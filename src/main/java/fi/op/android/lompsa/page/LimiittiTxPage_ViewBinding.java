/*
 * Binds the seven views of LimiittiTxPage to its fields after the base Page binding, looking each
 * one up by id in the inflated source view and casting it to the field's widget type.
 */
package fi.op.android.lompsa.page;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaFontFitTextView;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PListView;

import butterknife.internal.Utils;

/**
 * Each lookup goes through Utils.findRequiredViewAsType, which throws if the id is absent or the
 * view has a different type; the quoted field name appears in that error message.
 */
public class LimiittiTxPage_ViewBinding extends Page_ViewBinding {private LimiittiTxPage target;public LimiittiTxPage_ViewBinding(LimiittiTxPage target, View source) {super(target, source);this.target = target;target.mListView = Utils.findRequiredViewAsType(source, R.id.limiitti_tx_list_view, "field 'mListView'", PListView.class);target.mTextView = Utils.findRequiredViewAsType(source, R.id.limiitti_msg, "field 'mTextView'", LompsaTextView.class);target.mSaldoTextView = Utils.findRequiredViewAsType(source, R.id.limiitti_saldo, "field 'mSaldoTextView'", LompsaFontFitTextView.class);target.mNoTxTextView = Utils.findRequiredViewAsType(source, R.id.limiitti_no_tx_msg, "field 'mNoTxTextView'", LompsaTextView.class);target.mSubHeader = Utils.findRequiredViewAsType(source, R.id.sub_header, "field 'mSubHeader'", LompsaFontFitTextView.class);target.mStatusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'mStatusText'", LompsaTextView.class);target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.alert_icon, "field 'mStatusIcon'", LompsaImageView.class);}}
