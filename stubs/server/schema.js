// Every class the app reads or writes, with class-level permissions for client-key requests:
// content is read-only for everyone, a user's own rows are reachable through their "user" pointer,
// and UserDetails/Organisation/Department rows are guarded by the ACLs 2-register-user sets.
const nobody = {};
const everyone = { '*': true };
const signedIn = { requiresAuthentication: true };

const string = { type: 'String' };
const number = { type: 'Number' };
const boolean = { type: 'Boolean' };
const file = { type: 'File' };
const array = { type: 'Array' };
const pointer = targetClass => ({ type: 'Pointer', targetClass });

const readOnly = {
    find: everyone, count: everyone, get: everyone,
    create: nobody, update: nobody, delete: nobody, addField: nobody,
    protectedFields: { '*': [] },
};
const byAcl = Object.assign({}, readOnly, { find: signedIn, count: signedIn, get: signedIn });
const ownRows = {
    find: nobody, count: nobody, get: nobody,
    create: signedIn, update: nobody, delete: nobody, addField: nobody,
    readUserFields: ['user'], writeUserFields: ['user'],
    protectedFields: { '*': [] },
};

module.exports = [
    {
        className: '_User',
        fields: { userDetails: pointer('UserDetails') },
        // Users are created by 2-register-user; a user updates his own row (password) as its ACL allows.
        classLevelPermissions: Object.assign({}, readOnly, { update: everyone }),
    },
    {
        className: '_Installation',
        fields: { user: pointer('_User') },
        // The SDK saves its own installation; parse-server never lets clients find installations.
        classLevelPermissions: Object.assign({}, readOnly, { find: nobody, count: nobody, create: everyone, update: everyone }),
    },
    {
        className: 'UserDetails',
        fields: {
            firstName: string, lastName: string, licenceType: string, licenceNumber: string,
            user: string, organisation: pointer('Organisation'), department: pointer('Department'),
        },
        classLevelPermissions: byAcl,
    },
    {
        className: 'Organisation',
        fields: { name: string, code: number, app_icon: file, app_logo: file, theme_colors: array, notify: string },
        classLevelPermissions: byAcl,
    },
    {
        className: 'Department',
        fields: { name: string, organisation: pointer('Organisation') },
        classLevelPermissions: byAcl,
    },
    {
        className: 'VehicleType',
        fields: { name: string, media: file, orderIndex: number, sections: array },
        classLevelPermissions: readOnly,
    },
    {
        className: 'Section',
        fields: {
            title: string, orderIndex: number, forOrganisation: string, media: file,
            contentItems: array, notify: string,
        },
        classLevelPermissions: readOnly,
    },
    {
        className: 'ContentItem',
        fields: {
            title: string, subtitle: string, htmlContent: string, media: file, video: string,
            readButtonText: string, orderIndex: number, forOrganisation: string,
        },
        classLevelPermissions: readOnly,
    },
    {
        className: 'Article',
        fields: { title: string, subtitle: string, htmlContent: string, media: file, video: string, orderIndex: number },
        classLevelPermissions: readOnly,
    },
    {
        className: 'Notification',
        fields: { payload: { type: 'Object' } },
        classLevelPermissions: readOnly,
    },
    {
        className: 'Favourite',
        fields: { user: pointer('_User'), contentItem: pointer('ContentItem') },
        classLevelPermissions: ownRows,
    },
    {
        className: 'UserProgress',
        fields: {
            user: pointer('_User'), contentItem: pointer('ContentItem'), article: pointer('Article'),
            completed: boolean, lastAccessed: { type: 'Date' }, dwellTime: number,
        },
        classLevelPermissions: ownRows,
    },
    {
        className: 'UserNotification',
        fields: { user: pointer('_User'), notification: pointer('Notification'), isRead: boolean },
        classLevelPermissions: ownRows,
    },
];
