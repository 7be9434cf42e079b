package app.codec;

/**
 * The security SDK's log target type (ApiGuardLogTarget implements it) and the categories its entries are logged
 * under. Only the categories the compiled SDK files name are here.
 */
public interface LogTags {

    enum LogCategory {
        ERROR,
        PUSH,
        PUSH_ERROR
    }
}
