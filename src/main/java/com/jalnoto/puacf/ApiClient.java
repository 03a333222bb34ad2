package com.jalnoto.puacf;

import java.util.Arrays;
import java.util.List;

public class ApiClient
{
    private static final String TASK_LIST_CATEGORY = "listCategory";
    private static final String TASK_GET_ARTICLE = "getArticle";
    private static final String TASK_GET_ARTICLE_TITLE = "getArticleTitle";
    private static final String TASK_GET_ARTICLE_RANK = "getArticleRank";
    private static final String TASK_GET_ARTICLE_BEG = "getArticleBeg";
    private static final String TASK_GET_ARTICLE_CONTENT = "getArticleContent";
    
    private static final String MY_URL = System.getProperty("puacf.api.url", "http://www.sample-labs.example/pua/api.php");
        
    //Va retourner la liste des articels pour une catégorie.
    public static List<String> listCategory(String cat)
    {
    	String url = MY_URL + "?task=" + TASK_LIST_CATEGORY + "&cat=" + cat; 
    	
    	String data = GetUrlData.download(url);
    	
    	String tab[] = data.split("\\{sep\\}");
    	
    	return Arrays.asList(tab);
    }
    
    //Retourne les données brutes pour un article.
    public static String getArticle(String cat, String article)
    {
    	String url = MY_URL + "?task=" + TASK_GET_ARTICLE + "&cat=" + cat + "&article=" + article; 
    	
    	return GetUrlData.download(url);
    }
    
    //Retourne  le titre pour un article.
    public static String getArticleTitle(String cat, String article)
    {
    	String url = MY_URL + "?task=" + TASK_GET_ARTICLE_TITLE + "&cat=" + cat + "&article=" + article; 
    	
    	String data = GetUrlData.download(url);
    	
    	return data.trim();
    }    

    //Retourne le rank pour un article.
    public static Float getArticleRank(String cat, String article)
    {
    	String url = MY_URL + "?task=" + TASK_GET_ARTICLE_RANK + "&cat=" + cat + "&article=" + article; 
    	
    	String data = GetUrlData.download(url);
    	
    	return Float.parseFloat(data.trim());
    }      

    //Va retourner le début de la description de l'article.
    public static String getArticleBeg(String cat, String article)
    {
    	String url = MY_URL + "?task=" + TASK_GET_ARTICLE_BEG + "&cat=" + cat + "&article=" + article; 
    	
    	String data = GetUrlData.download(url);
    	
    	//Pour éviter que les descriptions ne soit sur 2 lignes.
    	return data.replace("\n", " ").trim();
    }   
    
    //Retourne le contenu de l'article.
    public static String getArticleContent(String cat, String article)
    {
    	String url = MY_URL + "?task=" + TASK_GET_ARTICLE_CONTENT + "&cat=" + cat + "&article=" + article; 
    	
    	String data = GetUrlData.download(url);
    	
    	return data.trim();
    }   
}
