/*
 * Categories attached to each ErrorObject; ErrorDescriptor logs a warning for directly added
 * errors of five of these.
 */
package util.error;

/**
 * Categories of error conditions.
 *
 */
public enum ErrorType
{
    NONE,
    DB_EXCEPTION,
    DB_STORED_PROC_ERROR,
    BAD_URL_ERROR,
    MESSAGE_SEND_EXCEPTION,
    DATA_ERROR,
    VALIDATION_ERROR,
    CORE_EXCEPTION,
    SYSTEM_RESOURCE_EXCEPTON,
    TIMEOUT,
    SITE_FAILURE
}
