/* Stand-in for the installer framework's SecurityService: the current user is an administrator when
   the process runs with user id 0. */
package com.installshield.wizard.service.security;

import com.sun.security.auth.module.UnixSystem;

public class SecurityService {
    public boolean isCurrentUserAdmin() {
        return new UnixSystem().getUid() == 0;
    }
}
