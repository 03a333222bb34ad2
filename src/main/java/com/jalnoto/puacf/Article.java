/*
 * Mutable holder for one list entry: title, rank, opening text and content, plus the article's
 * index in the server's category listing, which CategoryActivity passes on to ArticleActivity as
 * the article id.
 */
package com.jalnoto.puacf;

public class Article {
	
	private String name;
	private Float rank;
	private String beg;
	private String content;
	private Integer number;
    
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Float getRank() {
		return rank;
	}
	
	public void setRank(Float rank) {
		this.rank = rank;
	}

	public String getBeg() {
		return beg;
	}

	public void setBeg(String beg) {
		this.beg = beg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
