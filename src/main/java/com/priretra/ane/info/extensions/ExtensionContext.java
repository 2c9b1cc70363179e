/*
 * Maps ActionScript function names to anonymous BasicFunction subclasses that forward to static
 * InfoWrapper methods. Their return values go back through the matching setResult overload, and
 * any string or boolean arguments are read in order. getFunctions first binds InfoWrapper to this
 * context's activity, and every activity-based call depends on that binding. Entries whose wrapper
 * returns nothing, such as initialise or setKeepScreenOn, give the caller null.
 */
package com.priretra.ane.info.extensions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext
{
    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Binding before the map is returned means InfoWrapper already has an activity when the
        // runtime invokes any entry.
        InfoWrapper.init(this.getActivity(), this);
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        // getOpenUDID returns null while OpenUDID_manager reports itself uninitialized, so
        // ActionScript is expected to call this entry first.
        functionMap.put("initialise", new BasicFunction()
        {
            @Override protected void processCall()
            {
                InfoWrapper.initialise();
            }
        });
        functionMap.put("getAccounts", new BasicFunction() 
        {  @Override protected void processCall() {
                // The account list reaches ActionScript as a JSON array string, for example
                // [{"name":"a","type":"b"}], which the caller must parse.
                setResult(InfoWrapper.getAccounts().toString()); } });
        
        functionMap.put("getAndroidId", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getAndroidId()); } });
        
        functionMap.put("getDeviceId", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getDeviceId()); } });
        
        functionMap.put("getPhoneType", new BasicFunction() 
        {  @Override protected void processCall() {
                // Yields "cdma", "gsm" or "none".
                setResult(InfoWrapper.getPhoneType()); } });

        
        functionMap.put("getSerial", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getSerial()); } });
        
        functionMap.put("getSdk", new BasicFunction() 
        {  @Override protected void processCall() {
                // getSdk returns an int, so the int overload of setResult is chosen and the caller
                // receives a number.
                setResult(InfoWrapper.getSdk()); } });
        
        functionMap.put("getModel", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getModel()); } });
        
        functionMap.put("getProductName", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getProductName()); } });
        
        functionMap.put("getOSName", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getOSName()); } });

        functionMap.put("getOSVersion", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getOSVersion()); } });


        functionMap.put("getManufacturer", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getManufacturer()); } });
        
        functionMap.put("test", new BasicFunction() 
        {  @Override protected void processCall() {
                // A missing argument reads as null; test then throws NullPointerException, which
                // BasicFunction swallows, and nothing changes.
                InfoWrapper.test(getString()); } });
        
        functionMap.put("logToLogCat", new BasicFunction() 
        {  @Override protected void processCall() {
                InfoWrapper.logToLogCat(getString()); } });
        
        functionMap.put("getLogcat", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getLogcat()); } });
        
        functionMap.put("getOpenUDID", new BasicFunction() 
        {  @Override protected void processCall() {
                setResult(InfoWrapper.getOpenUDID()); } });

        functionMap.put("clearSharedPref", new BasicFunction() 
        {  @Override protected void processCall() {
                // Reads one key and removes it from the activity's preferences; the caller
                // receives null.
                InfoWrapper.clearSharedPref(getString());} });

        functionMap.put("getSharedPref", new BasicFunction() 
        {  @Override protected void processCall() {
                // Reads one key and returns that activity preference's string value.
                setResult(InfoWrapper.getSharedPref(getString())); } });
        
        functionMap.put("setKeepScreenOn", new BasicFunction() 
        {  @Override protected void processCall() {
                // A missing or non-boolean argument reads as false, which clears the
                // keep-screen-on flag.
                InfoWrapper.setKeepScreenOn(getBool()); } });

        functionMap.put("clearNotifications", new BasicFunction() 
        {  @Override protected void processCall() {
                InfoWrapper.clearNotifications();} });
        
        return functionMap;
    }

    /**
     * Repeats the binding that getFunctions already performs; no function entry calls it.
     */
    public void initialise() {
        InfoWrapper.init(this.getActivity(), this);
    }

    @Override
    public void dispose()
    {
    }
}
