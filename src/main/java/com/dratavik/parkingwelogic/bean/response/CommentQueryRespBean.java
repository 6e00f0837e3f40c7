/*
 * Response bean for a comment query, holding a list of CommentListInfo entries, each with its
 * time, content and mobile as strings.
 */
package com.dratavik.parkingwelogic.bean.response;

import java.util.List;

public class CommentQueryRespBean extends CommonResponseBean{
	
	private List<CommentListInfo> commentlist;

	public List<CommentListInfo> getCommentlist() {
		return commentlist;
	}
	
	public void setCommentlist(List<CommentListInfo> commentlist) {
		this.commentlist = commentlist;
	}

	/**
	 * A non-static inner class, so each entry needs an enclosing CommentQueryRespBean instance to
	 * be created.
	 */
	public class CommentListInfo{
		
		private String addtime;	//评论时间
		private String content;	//评论内容
		private String mobile;	//评论用户号码
		public String getAddtime() {
			return addtime;
		}
		public String getContent() {
			return content;
		}
		public String getMobile() {
			return mobile;
		}
		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		
	}
}
