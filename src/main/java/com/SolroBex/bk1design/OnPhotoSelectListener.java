/*
 * Single-method callback that hands its implementer a photo's int position.
 */
package com.SolroBex.bk1design;

public interface OnPhotoSelectListener {
	void onPhotoSelected(int position);
}
