package com.garneria.common.interf;

/**
 * Answers the OAID step with the id, or null when none could be read.
 */
public interface OaidListener {
    void OnGet(String oaid);
}
