/*
 * Holds one hot search keyword and its id, and lets it travel between Android components as a
 * Parcelable. Both strings are written and read in the same order, so a parcelled bean comes back
 * with the same values.
 */
package com.meta.xyx.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchHotKeyBeanData implements Parcelable {
	private String keywordId;
	private String keyword;
	
	public String getKeywordId() {
		return keywordId;
	}
	public void setKeywordId(String keywordId) {
		this.keywordId = keywordId;
	}
	
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, id then keyword, must match the read order in CREATOR or the two values
		// swap.
		dest.writeString(keywordId);
		dest.writeString(keyword);
	}

	public static final Parcelable.Creator<SearchHotKeyBeanData> CREATOR = new Parcelable.Creator<SearchHotKeyBeanData>(){  
        @Override  
        public SearchHotKeyBeanData createFromParcel(Parcel source) {  
        	SearchHotKeyBeanData mBean = new SearchHotKeyBeanData();
        	// Fields are set directly on a new bean, reading the id first and then the keyword,
        	// mirroring writeToParcel.
        	mBean.keywordId = source.readString();
        	mBean.keyword = source.readString();
        	
    		return mBean;  
        }  
  
        @Override  
        public SearchHotKeyBeanData[] newArray(int size) {  
            return new SearchHotKeyBeanData[size];  
        }  
    }; 
		
}
