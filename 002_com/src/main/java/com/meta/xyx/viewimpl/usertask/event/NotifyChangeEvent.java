package com.meta.xyx.viewimpl.usertask.event;

// Marker event telling listeners that their data has changed
public class NotifyChangeEvent {
}
