/*
 * Wraps a list of EvaluationItem reviews in MSG. The list is stored and returned by reference and
 * is null until it is set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

public class EvaluationContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -674347470501670970L;
	
	private List<EvaluationItem> MSG;

	public List<EvaluationItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<EvaluationItem> mSG) {
		MSG = mSG;
	}

	

}
