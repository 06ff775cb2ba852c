package com.talbero.security.authentication;

import com.talbero.framework.business.Roastery;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.user.BaseUser;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.security.userdetails.UsernameNotFoundException;

public final class DefaultAuthenticationDao implements UserDetailsService {

  /**
   * Looks up the BaseUser by its uid and builds the Spring Security UserDetails
   * object from it, carrying the roles and the status switches of the user.
   * Any unexpected failure is reported as bad credentials.
   */
  @Override
  public UserDetails loadUserByUsername(String inTitle) throws UsernameNotFoundException
      , DataAccessException {
    try {
      SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
      BaseUser user = dao.findUserByUid(inTitle);
      // A null lookup is reported as an unknown user, not as bad credentials.
      if (user == null) {
        throw new UsernameNotFoundException(inTitle);
      }
      UserDetails userDetails = createUserDetails(user);
      return userDetails;
    } catch (UsernameNotFoundException lex) { // Pass through
      throw lex;
    } catch (ForbiddenIPAddressException fex) {
      throw fex;
    } catch (Exception lex) {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("Login error", lex);
      }
      // The uid becomes the message and the cause is kept, so the original failure stays visible.
      throw new BadCredentialsException(inTitle, lex);
    }
  }

  protected UserDetails createUserDetails(BaseUser inUser) {
    return new DefaultNavisUserDetails(inUser);
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultAuthenticationDao.class);
}
