package ch.valtero;

/**
 * The starter module. It holds no service and no process globals of its own; main calls
 * _process_globals once per process.
 */
public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
