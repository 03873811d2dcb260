package com.example.eagleweb.shttplib.http;

public class EmptyBean {
}
